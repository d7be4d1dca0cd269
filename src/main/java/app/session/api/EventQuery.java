/*
 * Adds a query for string entries between a start and end time to the data source contract.
 */
package app.session.api;

import java.util.List;

public interface EventQuery extends ReportProvider {
	List<String> listBetween(long startTime, long endTime);
}
