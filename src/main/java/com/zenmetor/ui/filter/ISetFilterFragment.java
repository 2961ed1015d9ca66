/*
 * Empty marker interface with no methods, so classes implementing it can be recognised through
 * type checks.
 */
package com.zenmetor.ui.filter;

public interface ISetFilterFragment {
}
