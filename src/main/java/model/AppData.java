package O8u3007Oo00o;

/**
 * Install or wake-up data handed to the app: the channel code and the data text (JSON).
 */
public class O8u3007oO8u300788 {
    public String channel;
    public String data;

    public O8u3007oO8u300788(String channel, String data) {
        this.channel = channel == null ? "" : channel;
        this.data = data == null ? "" : data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    public boolean isEmpty() {
        return channel.isEmpty() && data.isEmpty();
    }
}
