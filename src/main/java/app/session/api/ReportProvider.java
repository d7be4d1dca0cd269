/*
 * Base contract for report providers: each must return a non-null DataSource.
 */
package app.session.api;

import androidx.annotation.NonNull;

import data.DataSource;

public interface ReportProvider {
	@NonNull
	DataSource getSource();
}
