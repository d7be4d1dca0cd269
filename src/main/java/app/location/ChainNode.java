/*
 * Links nodes into a parent chain: capacity queries and the flag and level setters are forwarded
 * up to the root, and a node is ready only when every ancestor is ready too.
 */
package app.location;

public abstract class ChainNode {
    public ChainNode parent;

    public ChainNode() {
    }

    /** Smallest limit along the parent chain, Integer.MAX_VALUE when there is none. */
    public int getCapacity() {
        ChainNode node = this.parent;
        return Math.min(Integer.MAX_VALUE, node != null ? node.getCapacity() : Integer.MAX_VALUE);
    }

    public void setFlag(boolean flag) {
        ChainNode node = this.parent;
        if (node != null) {
            node.setFlag(flag);
        }
    }

    public void setLevel(int value) {
        ChainNode node = this.parent;
        if (node != null) {
            node.setLevel(value);
        }
    }

    public final boolean isReady() {
        // The parent check runs first, so this node's computeReady is skipped whenever any
        // ancestor is not ready.
        if (this.parent != null && !this.parent.isReady()) {
            return false;
        }
        return computeReady();
    }

    public ChainNode(ChainNode chainNode) {
        this.parent = chainNode;
    }

    public abstract boolean computeReady();
}
