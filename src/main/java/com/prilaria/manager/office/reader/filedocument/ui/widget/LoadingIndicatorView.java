/*
 * Declares a class with no fields or methods, so it holds no state or behavior.
 */
package com.prilaria.manager.office.reader.filedocument.ui.widget;

public class LoadingIndicatorView {
}
