/*
 * Declares a second RequestHelper.Checker implementation, also with no fields or methods of its
 * own.
 */
package app.alias;

import permission.request.RequestHelper;

public class AliasImpl implements RequestHelper.Checker {
}
