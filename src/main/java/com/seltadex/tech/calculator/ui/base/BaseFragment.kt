/*
 * Base for fragments built on a ViewBinding: onCreateView asks the subclass for its binding, keeps
 * it, fetches the analytics instance and returns the binding's root view, so binding and logEvent
 * work only after onCreateView has run.
 */
package com.seltadex.tech.calculator.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

abstract class BaseFragment<B : ViewBinding>: Fragment() {
    /**
     * Reads the lateinit field, so any access before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    protected val binding get() = _binding
    private lateinit var _binding: B

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = getViewBinding(inflater, container)
        firebaseAnalytics = Firebase.analytics
        return binding.root
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * Requires the host activity to be an AppCompatActivity, since both calls cast it.
     */
    fun setActionBar(
        toolbar: Toolbar,
        title: String = "",
        onBackIconClick: (View) -> Unit = {}
    ) {
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setTitle(title)
        // With the default handler, taps on the navigation icon do nothing.
        toolbar.setNavigationOnClickListener(onBackIconClick)
    }

    /**
     * firebaseAnalytics is assigned in onCreateView, so calling this earlier throws.
     */
    protected fun logEvent(eventName: String, bundle: Bundle? = null) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }
}
