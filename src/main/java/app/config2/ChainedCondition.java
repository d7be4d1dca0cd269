/*
 * Links predicate nodes through the public next field so a whole chain can be tested and fed
 * values; each node passes calls on to the node after it.
 */
package app.config2;

/**
 * Chained predicate.
 */
public abstract class ChainedCondition {

    public ChainedCondition next;

    public ChainedCondition() {
        next = null;
    }

    public ChainedCondition(ChainedCondition next) {
        this.next = next;
    }

    public final boolean checkAll() {
        // The tail is checked first, and once a later node fails, checkSelf is never called on
        // this node.
        if (next != null ? !next.checkAll() : false) {
            return false;
        }

        return checkSelf();
    }

    public abstract boolean checkSelf();


    public int getCappedCount() {
        // A node with no successor reports Integer.MAX_VALUE; otherwise the successor's count is
        // returned.
        int count_next = next != null ? next.getCappedCount() : Integer.MAX_VALUE;
        return Math.min(Integer.MAX_VALUE, count_next);
    }

    public void forwardFlag(boolean enable) {
        if (next != null) {
            next.forwardFlag(enable);
        }
    }

    public void forwardInt(int num) {
        if (next != null) {
            next.forwardInt(num);
        }
    }

}
