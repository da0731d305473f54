/*
 * Handles the two OAuth steps named by the operation input. Both build an ordered form of
 * parameters from connection settings and inputs, let OAuthParam: inputs add to or replace them,
 * and drop empty values while encoding. The URL step only joins the form onto the authorization
 * URL. The token step posts the form and copies three fields of the JSON answer to the outputs. A
 * refused post is turned into an error that carries the server's error text.
 */
package QuaraTor;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The OAuth op (utiladoCloudOAuth) of the OAuth procedures. GetOAuthAuthorizationURL gives the
 * authorization URL on OAuthAuthorizationURL; GetOAuthAccessToken posts the verifier code (or, with
 * grant type REFRESH, the refresh token) to the token URL and gives the tokens of the server's JSON
 * answer. Client id, secret, callback URL, scope and the URLs come from the connection; the inputs
 * CallbackURL and Scope, and "OAuthParam:name" attributes, add to or override them.
 */
public class CloudOAuthOperation implements Operation {
  @Override
  public void execute(Session context) throws ProcessingException {
    PropertyBag in = context.getInput();
    String operation = in.get("operation");
    if ("GetOAuthAuthorizationURL".equalsIgnoreCase(operation)) {
      Map<String, String> params = new LinkedHashMap<String, String>();
      params.put("client_id", setting(context, "OAuthClientId"));
      params.put("redirect_uri", SettingsReader.ifEmpty(in.get("CallbackURL"), setting(context, "CallbackURL")));
      params.put("scope", SettingsReader.ifEmpty(in.get("Scope"), setting(context, "Scope")));
      // response_type defaults to "code" and is always sent in lowercase.
      params.put("response_type", SettingsReader.ifEmpty(in.get("response_type"), "code").toLowerCase());
      params.put("state", in.get("State"));
      // These inputs are added last, so "OAuthParam:scope" replaces the scope set above. Because
      // put keeps a key's first place in the map, the parameter order stays the same.
      addOAuthParams(in, params);
      String base = setting(context, "OAuthAuthorizationURL");
      if (SettingsReader.isEmpty(base)) {
        throw new DataException("OAuth", "OAuthAuthorizationURL is not set.");
      }
      // The form is joined with & when the base URL already has a query string, and with ?
      // otherwise.
      context.setOutput("URL", base + (base.contains("?") ? "&" : "?") + form(params));
      context.pushRow();
    } else if ("GetOAuthAccessToken".equalsIgnoreCase(operation)) {
      // Either input spelling of the grant type works; only REFRESH, in any case, picks the
      // refresh flow, and any other value exchanges the verifier.
      boolean refresh = "REFRESH".equalsIgnoreCase(SettingsReader.ifEmpty(in.get("grant_type"), in.get("GrantType")));
      Map<String, String> params = new LinkedHashMap<String, String>();
      String url;
      if (refresh) {
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", SettingsReader.ifEmpty(in.get("OAuthRefreshToken"), setting(context, "OAuthRefreshToken")));
        // A refresh goes to OAuthRefreshTokenURL, or to the access token URL when that setting is
        // empty.
        url = SettingsReader.ifEmpty(setting(context, "OAuthRefreshTokenURL"), setting(context, "OAuthAccessTokenURL"));
      } else {
        params.put("grant_type", "authorization_code");
        params.put("code", in.get("Verifier"));
        params.put("redirect_uri", SettingsReader.ifEmpty(in.get("CallbackURL"), setting(context, "CallbackURL")));
        url = setting(context, "OAuthAccessTokenURL");
      }
      params.put("client_id", setting(context, "OAuthClientId"));
      params.put("client_secret", setting(context, "OAuthClientSecret"));
      // Added after the client credentials, so OAuthParam: inputs can replace client_id or
      // client_secret for the token call too.
      addOAuthParams(in, params);
      if (SettingsReader.isEmpty(url)) {
        throw new DataException("OAuth", "The token URL is not set.");
      }
      JsonPathNode answer = post(url, form(params));
      context.setOutput("OAuthAccessToken", text(answer, "access_token"));
      context.setOutput("OAuthRefreshToken", text(answer, "refresh_token"));
      context.setOutput("ExpiresIn", text(answer, "expires_in"));
      context.pushRow();
    } else {
      throw new DataException("OAuth", "The OAuth operation '" + operation + "' is not supported.");
    }
  }

  private static String setting(Session context, String name) {
    return context.getSetting(name);
  }

  private static void addOAuthParams(PropertyBag in, Map<String, String> params) {
    for (String name : in.names()) {
      // The prefix is matched in any case, but the rest of the name keeps its case and becomes the
      // parameter name as written.
      if (name.toLowerCase().startsWith("oauthparam:")) {
        params.put(name.substring("oauthparam:".length()), in.get(name));
      }
    }
  }

  private static String form(Map<String, String> params) {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> e : params.entrySet()) {
      // Null or empty values are left out entirely. URLEncoder writes spaces as +, so they are
      // rewritten to %20: "read write" becomes read%20write.
      if (!SettingsReader.isEmpty(e.getValue())) {
        sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=')
            .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8).replace("+", "%20"));
      }
    }
    return sb.toString();
  }

  private static String text(JsonPathNode node, String name) {
    JsonPathNode child = node.findChild(name);
    return child == null ? null : child.getText();
  }

  /** Posts the form and reads the JSON answer; an error answer fails with the server's error. */
  private static JsonPathNode post(String url, String body) throws DataException {
    HttpComponent http = new HttpComponent(null, null);
    http.setRequestType(1);
    http.setPostData(body.getBytes(StandardCharsets.UTF_8));
    try {
      http.sendRequest(url);
    } catch (ComponentException e) {
      // On failure, the response body is read to get the server's reason.
      String answer = new String(http.getResponseBody(), StandardCharsets.UTF_8);
      String error = answer;
      try {
        JsonPathNode node = JsonStreamParser.readTree(answer);
        // A JSON answer such as {"error":"invalid_grant","error_description":"expired"} gives
        // "invalid_grant: expired".
        error = text(node, "error") + (text(node, "error_description") == null ? "" : ": " + text(node, "error_description"));
      } catch (DataException notJson) {
        // the answer is not JSON; its text is the error
      }
      // An empty answer falls back to the component's own message.
      throw new DataException("OAuth", "The token server refused the request: " + (error.isEmpty() ? e.getMessage() : error), e);
    }
    // A success answer must be JSON; if it isn't, the parser's DataException reaches the caller.
    return JsonStreamParser.readTree(new String(http.getResponseBody(), StandardCharsets.UTF_8));
  }
}
