package data;

/**
 * Where a report provider's records come from.
 */
public interface DataSource {
}
