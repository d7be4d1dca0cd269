package model;

/**
 * Install or wake-up data handed to the app: the channel code and the data text (JSON).
 */
public class AppData {
    public String channel;
    public String data;

    public AppData(String channel, String data) {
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
