/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.seltadex.tech.calculator.ui;

public final class MainApplication_ComponentTreeDeps {
}
