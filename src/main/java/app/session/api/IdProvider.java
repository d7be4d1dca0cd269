/*
 * A report provider that also exposes a name alongside its data source.
 */
package app.session.api;

public interface IdProvider extends ReportProvider {
	String getName();
}
