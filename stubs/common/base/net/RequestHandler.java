// Replacement for the maker's reply handler: turns the reply's text into its JSON object.
package common.base.net;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHandler {
    public Object handle(String text) throws JSONException {
        return new JSONObject(text);
    }
}
