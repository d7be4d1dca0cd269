package app.provider;

import app.common.Provider;

/**
 * The provider a config has when the app sets none: it supplies nothing of its own.
 */
public class DefaultProvider implements Provider {
}
