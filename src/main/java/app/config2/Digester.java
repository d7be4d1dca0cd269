package app.config2;

/**
 * A chain of byte digesters; each may wrap a parent.
 */
public abstract class Digester {
    public final Digester parent;

    public Digester() {
        this(null);
    }

    public Digester(Digester parent) {
        this.parent = parent;
    }

    public abstract void update(byte[] input);

    public abstract byte[] digest(byte[] extra);
}
