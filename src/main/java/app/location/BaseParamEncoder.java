package app.location;

/**
 * Base of the static table encoders that write through a TableBuilder.
 */
public abstract class BaseParamEncoder {
}
