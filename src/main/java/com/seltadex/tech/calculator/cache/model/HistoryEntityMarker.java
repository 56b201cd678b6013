/*
 * Declares an empty public class with no state; it has only the implicit no-argument constructor.
 */
package com.seltadex.tech.calculator.cache.model;

public class HistoryEntityMarker {}
