package app.iptv.xtream;

import org.json.JSONObject;

/**
 * Base class for any media provider.
 */
public class RequestHandler {
    /**
     * Returns EPG for specified channel.
     * @param it is the server info.
     * @param ch is a channel to get epg.
     * @return EPG as JSONObject.
     */
    public JSONObject fetchEpg(JSONObject it, JSONObject ch) {
        // Throwing null raises a NullPointerException, so subclasses must override this.
        throw null;
    }
}
