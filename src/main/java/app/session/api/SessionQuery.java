/*
 * An event query that also lists page names, keeping the time-range query and data source.
 */
package app.session.api;

import java.util.List;

public interface SessionQuery extends EventQuery {
	List<String> getPageNames();
}
