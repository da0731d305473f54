/*
 * Keeps an in-memory catalog, per provider name, of built-in script bodies (XML text keyed by
 * upper-case file names) and a list of column rows. Only "CSV" is registered, by the static
 * initializer, which fills both shared maps once when the class loads. Callers obtain an instance
 * through forProvider or getCsvCatalog. For a known provider, that instance points at the shared
 * static map and list rather than holding copies. Lookups upper-case both provider and script
 * names, so callers may pass any case but must include the file suffix, e.g. "sys_tables.rsd".
 */
package QuaraTor;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * This class contains a catalog of schema files and built-in data (system script bodies and column data) for each provider.
 */
public class CsvSchemaCatalog {

    /**
     * Maps an upper-cased provider name to that provider's script table, which maps an upper-cased
     * file name such as "SYS_TABLES.RSD" to the full script text. Written only during class
     * initialization; instances returned by forProvider share these inner tables.
     */
    private static Hashtable<String, Hashtable<String,String>> providerScripts =
            new Hashtable<String, Hashtable<String, String>>();

    /**
     * Maps an upper-cased provider name to its list of column rows, each row a String array. It is
     * keyed the same way as providerScripts, and forProvider reads both maps with the same key.
     */
    private static Hashtable<String, List<String[]>> providerColumns =
            new Hashtable<String, List<String[]>>();

    static {
        // Registers the column list first; it is independent of the script table below, so the two
        // initializations could run in either order.
        initProviderColumns();

        // The catalog is registered under the upper-cased name because forProvider and isSupported
        // upper-case their argument before lookup, so "csv" or "Csv" find this entry.
        String provider = "CSV";
        Hashtable<String,String> catalog = new Hashtable<String, String>();
        // The table is registered before it is filled. The later puts still land in the registered
        // entry because the map holds this same reference, and class initialization finishes
        // before any caller can read it.
        providerScripts.put(provider.toUpperCase(), catalog);

        // Keys are stored already upper-cased, with suffix, to match the upper-casing in
        // getScript; a mixed-case key here could never be found.
        catalog.put("SYS_CALL.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_call\" description=\"This is a system table which allows you call a stored procedure. Normally you do not use this table directly.\"><input name=\"*\" description=\"The query we want to execute.\" /><output name=\"*\" description=\"The query result.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"CallProcedure\" /><rsb:push op=\"utiladoFileBasedOperationCaller\" /></rsb:script>");
        catalog.put("SYS_CONNECT.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_connect\" description=\"This is a system table that allows you to test a connection.\"></rsb:info><rsb:push op=\"csvproviderTestConnection\" /></rsb:script>");
        // The nested script blocks for GET, POST, DELETE and MERGE each set a method attribute and
        // push their own operation; GET and POST push the same wrapper and differ only by the
        // operation value, Get or Add.
        catalog.put("SYS_DATA.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_data\" description=\"This is a system table that provides data from an CSV Document. Normally you do not use this table directly. It is used when you access data from CSV services.\"><input name=\"*\" desc=\"Input varies depending on the table.\" /><input name=\"TableName\" desc=\"The name of the table.\" /></rsb:info><rsb:script method=\"GET\"><rsb:set attr=\"method\" value=\"GET\" /><rsb:set attr=\"operation\" value=\"Get\" /><rsb:push op=\"csvproviderCSVOptionsWrapper\" /></rsb:script><rsb:script method=\"POST\"><rsb:set attr=\"method\" value=\"POST\" /><rsb:set attr=\"operation\" value=\"Add\" /><rsb:push op=\"csvproviderCSVOptionsWrapper\" /></rsb:script><rsb:script method=\"DELETE\"><rsb:set attr=\"method\" value=\"DELETE\" /><rsb:push op=\"csvproviderDelete\" /></rsb:script><rsb:script method=\"MERGE\"><rsb:set attr=\"method\" value=\"MERGE\" /><rsb:push op=\"csvproviderMerge\" /></rsb:script></rsb:script>");
        catalog.put("SYS_INDEXES.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\"><attr name=\"IndexName\" desc=\"The name of the index.\" /><attr name=\"ColumnName\" desc=\"The name of the column.\" /><attr name=\"CatalogName\" desc=\"The name of the catalog.\" /><attr name=\"SchemaName\" desc=\"The name of the schema.\" /><attr name=\"TableName\" desc=\"The name of the table.\" /><attr name=\"IsUnique\" xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\" /><attr name=\"IsPrimary\" xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\" /><attr name=\"Type\" desc=\"The type of the column.\" /><attr name=\"SortOrder\" desc=\"The order used in the collation of the index.\" /><input name=\"TableName\" desc=\"The name of the table to list indexes for.\" /></rsb:info><rsb:push op=\"coreListIndexes\" /></rsb:script>");
        catalog.put("SYS_SPPARAMS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_ProcedureParameters\" description=\"This is a system table that provides a list of available parameters for a specified procedure.\"></rsb:info><rsb:set attr=\"operationName\" value=\"ListProcedureParams\" /><rsb:push op=\"utiladoFileBasedOperationCaller\" /></rsb:script>");
        catalog.put("SYS_SPS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_sps\" description=\"This lists the available procedures.\"><input name=\"procedureName\" description=\"The name of procedures\" /><output name=\"*\" description=\"The parameter of procedures.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"ListProcedures\" /><rsb:push op=\"utiladoFileBasedOperationCaller\" /></rsb:script>");
        catalog.put("SYS_TABLECOLUMNS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_tablecolumns\" description=\"This scripts lists the table columns.\"><attr name=\"ColumnName\" desc=\"The name of the column.\" /><attr name=\"IsKey\" desc=\"Whether or not the column is a key.\" xs:type=\"boolean\" /><attr name=\"SystemDataType\" desc=\"The datatype of the column.\" /><attr name=\"IsReadOnly\" desc=\"Whether or not the column is read-only.\" xs:type=\"boolean\" /><attr name=\"Description\" desc=\"The description of the column.\" /><input name=\"TableName\" desc=\"The name of the table to describe.\" /></rsb:info><rsb:set attr=\"op\" value=\"columns\" /><rsb:push op=\"csvproviderSysTableColumns\" /></rsb:script>");
        // Sets op to "tables" for every method, then nested blocks route GET, POST, MERGE and
        // DELETE to list, create, alter and drop operations respectively.
        catalog.put("SYS_TABLES.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_tables\" description=\"This lists the available tables.\"><attr name=\"Id\" /><attr name=\"SchemaName\" /><attr name=\"CatalogName\" /><attr name=\"TableType#\" /><attr name=\"TableName\" desc=\"The name of the table.\" /></rsb:info><rsb:set attr=\"op\" value=\"tables\" /><rsb:script method=\"GET\"><rsb:push op=\"csvproviderSysTables\" /></rsb:script><rsb:script method=\"POST\"><rsb:push op=\"csvproviderCreateTable\" /></rsb:script><rsb:script method=\"MERGE\"><rsb:push op=\"csvproviderAlterTable\" /></rsb:script><rsb:script method=\"DELETE\"><rsb:push op=\"csvproviderDropTable\" /></rsb:script></rsb:script>");
        catalog.put("SYS_TRANSACTION.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_transaction\" description=\"This is a system table that enables you call a store procedure from the specified MySQL DB. Normally you do not use this table directly.\"><input name=\"Verb\" desc=\"Input varies depending on the table.\" /><input name=\"AutoCommit\" desc=\"Input varies depending on the table.\" /></rsb:info><rsb:push op=\"csvproviderSysTransaction\" /></rsb:script>");
        // COPYFILE and MOVEFILE differ only in the operation value they set; both push the same
        // file-operations handler with required source and destination paths.
        catalog.put("COPYFILE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"CopyFile\" desc=\"Copies a file from a local or cloud storage.\"><input name=\"SourcePath\" description=\"The path of the file which will be copied.\" xs:type=\"string\" required=\"true\" /><input name=\"DestinationPath\" description=\"The path of the file where it will be copied.\" xs:type=\"string\" required=\"true\" /><output name=\"Success\" description=\"Determines if the operation was successful or not.\" xs:type=\"boolean\" /></rsb:info><rsb:set attr=\"operation\" value=\"CopyFile\" /><rsb:push op=\"csvproviderFileOperations\" /></rsb:script>");
        catalog.put("CREATESCHEMA.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"CreateSchema\" desc=\"Creates a schema file for the resource.\"><input name=\"TableName\" desc=\"The name of the collection and also the name of the schema (.rsd) file.\" required=\"True\" /><input name=\"URI\" desc=\"The Uniform Resource Identifier (URI) of the CSV resource. Note: This input is deprecated. The URI is automatically resolved based on the TableName.\" /><input name=\"FileName\" desc=\"The file name of the generated schema file (.rsd file). Use the Location connection property to specify the path to the schema file.\" other:ispath=\"true\" /><input name=\"FileStream\" desc=\"An instance of an output stream where file data is written to. Only used if LocalFolderPath is not set.\" streamoutput=\"true\" /><output name=\"Result\" desc=\"Returns Success or Failure.\" /><output name=\"FileData\" desc=\"If the FileName input is empty.\" /></rsb:info><rsb:push op=\"csvproviderCreateSchema\" /></rsb:script>");
        // The optional AccessType, Scope and AccessToken inputs are each wrapped in a check on the
        // matching _input attribute before being copied into an OAuthParam attribute, then the
        // OAuth call's output item is pushed back to the caller.
        catalog.put("GETOAUTHACCESSTOKEN.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GetOAuthAccessToken\" description=\"Obtains the OAuth access token to be used for authentication with data sources using OAuth.\"><input name=\"Other_Options\" description=\"Other options to control behavior of OAuth.\" /><input name=\"Cert\" description=\"Path for a personal certificate .pfx file. Only available for OAuth 1.0.\" /><input name=\"Cert_Password\" description=\"Personal certificate password. Only available for OAuth 1.0.\" /><input name=\"AuthToken\" description=\"The request token returned by GetOAuthAuthorizationUrl. Available only for OAuth 1.0.\" /><input name=\"AuthKey\" description=\"The request secret key returned by GetOAuthAuthorizationUrl. Available only for OAuth 1.0.\" /><input name=\"AuthSecret\" description=\"This field is deprecated. Please use AuthKey going forward.\" /><input name=\"Sign_Method\" description=\"The signature method used to calculate the signature for OAuth 1.0.\" values=\"HMAC-SHA1,PLAINTEXT\" default=\"HMAC-SHA1\" /><input name=\"GrantType\" description=\"Authorization grant type. Only available for OAuth 2.0.\" values=\"CODE,PASSWORD,CLIENT,REFRESH\" /><input name=\"Post_Data\" description=\"The post data to submit, if any.\" /><input name=\"AuthMode\" description=\"The type of authentication mode to use.\" values=\"APP, WEB\" default=\"WEB\" /><input name=\"Verifier\" description=\"The verifier code returned by the data source after permission for the app to connect has been granted.  WEB AuthMode only.\" /><input name=\"Scope\" description=\"The scope of access to the APIs.  By default, access to all APIs used by this data provider will be specified.\" /><input name=\"CallbackURL\" description=\"This field determines where the response is sent. \" /><input name=\"Prompt\" description=\"This field indicates the prompt to present the user. It accepts one of the following values: NONE, CONSENT, SELECT ACCOUNT. The default is SELECT_ACCOUNT, so a given user will be prompted to select the account to connect to. If it is set to CONSENT, the user will see a consent page every time, even if they have previously given consent to the application for a given set of scopes. Lastly, if it is set to NONE, no authentication or consent screens will be displayed to the user.\" default=\"SELECT_ACCOUNT\" /><input name=\"AccessType\" description=\"This field indicates if your application needs to access a Google API when the user is not present at the browser. This parameter defaults to ONLINE. If your application needs to refresh access tokens when the user is not present at the browser, then use OFFLINE. This will result in your application obtaining a refresh token the first time your application exchanges an authorization code for a user.\" /><input name=\"State\" description=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to Google authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" /><input name=\"*\" /><output name=\"OAuthAccessToken\" description=\"The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.\" /><output name=\"OAuthAccessTokenSecret\" description=\"The OAuth access token secret.\" /><output name=\"OAuthRefreshToken\" description=\"A token that may be used to obtain a new access token.\" /><output name=\"ExpiresIn\" description=\"The remaining lifetime on the access token.\" /><output name=\"*\" description=\"Other outputs that may be returned by the data source.\" /></rsb:info><rsb:check attr=\"_input.AccessType\"><rsb:set attr=\"OAuthParam:access_type\" value=\"[_input.AccessType]\" /></rsb:check><rsb:check attr=\"_input.Scope\"><rsb:set attr=\"OAuthParam:scope\" value=\"[_input.Scope]\" /></rsb:check><rsb:check attr=\"_input.AccessToken\"><rsb:set attr=\"OAuthParam:access_token\" value=\"[_input.AccessToken]\" /></rsb:check><rsb:set attr=\"operation\" value=\"GetOAuthAccessToken\" /><rsb:call op=\"utiladoCloudOAuth\" out=\"toout\" ignoreprefix=\"ggl\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
        catalog.put("GETOAUTHAUTHORIZATIONURL.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Obtains the OAuth authorization URL used for authentication with data sources using OAuth.\"><input name=\"Cert\" desc=\"Path for a personal certificate .pfx file. Only available for OAuth 1.0.\" /><input name=\"Cert_Password\" desc=\"Personal certificate password. Only available for OAuth 1.0.\" /><input name=\"Sign_Method\" desc=\"The signature method used to calculate the signature for OAuth 1.0.\" values=\"HMAC-SHA1,PLAINTEXT\" default=\"HMAC-SHA1\" /><input name=\"Scope\" desc=\"The scope of access to the APIs.  By default, access to all APIs used by this data provider will be specified.\" /><input name=\"CallbackURL\" desc=\"The URL the user will be redirected to after authorizing your application.\" /><input name=\"Prompt\" desc=\"This field indicates the prompt to present the user. It accepts one of the following values: NONE, CONSENT, SELECT ACCOUNT. The default is SELECT_ACCOUNT, so a given user will be prompted to select the account to connect to. If it is set to CONSENT, the user will see a consent page every time, even if they have previously given consent to the application for a given set of scopes. Lastly, if it is set to NONE, no authentication or consent screens will be displayed to the user.\" default=\"SELECT_ACCOUNT\" /><input name=\"AccessType\" desc=\"This field indicates if your application needs to access a Google API when the user is not present at the browser. This parameter defaults to ONLINE. If your application needs to refresh access tokens when the user is not present at the browser, then use OFFLINE. This will result in your application obtaining a refresh token the first time your application exchanges an authorization code for a user.\" /><input name=\"State\" desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Google authorization server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" /><input name=\"Other_Options\" desc=\"Other options to control the behavior of OAuth.\" /><input name=\"*\" /><output name=\"AuthToken\" desc=\"The authorization token, passed into the GetOAuthAccessToken stored procedure.\" /><output name=\"AuthKey\" desc=\"The authorization key, passed into the GetOAuthAccessToken stored procedure.\" /><output name=\"AuthSecret\" desc=\"This field is deprecated. Please use AuthKey going forward.\" /><output name=\"URL\" desc=\"The URL to complete user authentication.\" /></rsb:info><rsb:check attr=\"_input.AccessType\"><rsb:set attr=\"OAuthParam:access_type\" value=\"[_input.AccessType]\" /></rsb:check><rsb:check attr=\"_input.Scope\"><rsb:set attr=\"OAuthParam:scope\" value=\"[_input.Scope]\" /></rsb:check><rsb:set attr=\"response_type\" value=\"CODE\" /><rsb:set attr=\"Operation\" value=\"GetOAuthAuthorizationURL\" /><rsb:call op=\"utiladoCloudOAuth\" out=\"toout\" ignoreprefix=\"ggl\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
        catalog.put("LISTFILES.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"ListFiles\" desc=\"List all CSV files stored in a local or cloud-based directory.\"><input name=\"Mask\" xs:type=\"string\" desc=\"Filter mask value. Ex: '*.csv'\" /><input name=\"Path\" xs:type=\"string\" desc=\"The path to list files from. Relative to the URI provided in the connection.\" /><output name=\"FileName\" xs:type=\"string\" desc=\"Returns the file name.\" /><output name=\"TableName\" xs:type=\"string\" desc=\"Returns the table name for the specified file.\" /><output name=\"LastModified\" xs:type=\"long\" desc=\"Returns the unix timestamp when this file was last modified.\" /><output name=\"CreatedAt\" xs:type=\"long\" desc=\"Returns the unix timestamp when this file was created. Returns -1 when the storage does not support this field.\" /><output name=\"URI\" xs:type=\"string\" desc=\"Returns the URI.\" /></rsb:info><rsb:push op=\"csvproviderListFiles\" /></rsb:script>");
        catalog.put("MOVEFILE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"MoveFile\" desc=\"Moves file from a local or cloud storage.\"><input name=\"SourcePath\" description=\"The path of the file which will be moved.\" xs:type=\"string\" required=\"true\" /><input name=\"DestinationPath\" description=\"The path of the file where it will be moved.\" xs:type=\"string\" required=\"true\" /><output name=\"Success\" description=\"Determines if the operation was successful or not.\" xs:type=\"boolean\" /></rsb:info><rsb:set attr=\"operation\" value=\"MoveFile\" /><rsb:push op=\"csvproviderFileOperations\" /></rsb:script>");
        // Fixes grant_type to REFRESH and authmode to WEB, then reuses the GetOAuthAccessToken
        // operation, so it differs from GETOAUTHACCESSTOKEN only in these preset attributes.
        catalog.put("REFRESHOAUTHACCESSTOKEN.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"RefreshOAuthAccessToken\" description=\"Exchanges a refresh token for a new access token.\"><input name=\"OAuthRefreshToken\" desc=\"The refresh token returned from the original authorization code exchange.\" required=\"true\" /><input name=\"*\" /><output name=\"OAuthAccessToken\" desc=\"The authentication token returned from the data source. This can be used in subsequent calls to other operations for this particular service.\" /><output name=\"OAuthRefreshToken\" desc=\"The authentication token returned from the data source. This can be used in subsequent calls to other operations for this particular service.\" /><output name=\"ExpiresIn\" desc=\"The remaining lifetime on the access token.\" /></rsb:info><rsb:set attr=\"grant_type\" value=\"REFRESH\" /><rsb:set attr=\"authmode\" value=\"WEB\" /><rsb:set attr=\"Operation\" value=\"GetOAuthAccessToken\" /><rsb:call op=\"utiladoCloudOAuth\" out=\"toout\" ignoreprefix=\"ggl\"><rsb:push item=\"toout\" /></rsb:call></rsb:script>");
        catalog.put("SYS_ACTIVATELICENSE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\"><input name=\"ProductKey\" required=\"true\" desc=\"The product key to be activated.\" /><input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info><rsb:push op=\"coreInstallLicense\" /></rsb:script>");
        catalog.put("SYS_CLEARMETADATACACHE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\"><input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" /><input name=\"Name\" desc=\"The table or procedure name.\" /></rsb:info><rsb:push op=\"coreClearMetadataCache\" /></rsb:script>");
        catalog.put("SYS_INSTALLTRIALLICENSE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\"><input name=\"Name\" required=\"true\" desc=\"The user name.\" /><input name=\"Email\" required=\"true\" desc=\"The user email address.\" /><input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info><rsb:push op=\"coreInstallLicense\" /></rsb:script>");
        // Unlike the other entries, this script only declares one attribute in its info block and
        // pushes no operation.
        catalog.put("SYS_EXTENSIONCOLUMNS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\"><attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" /></rsb:info></rsb:script>");

    }

    /**
     * Per-instance table used when forProvider gets an unknown provider; for a known one it is
     * replaced by the shared static table. Hashtable rejects null keys, which is why getScript
     * checks for null first.
     */
    private Hashtable<String,String> scripts = new Hashtable<String, String>();
    /**
     * Same pattern as scripts: an empty list for unknown providers, or the shared static list for
     * a known one.
     */
    private List<String[]> columns = new ArrayList<String[]>();

    /**
     * Private, so every instance comes from forProvider, the only place that creates one.
     */
    private CsvSchemaCatalog() { }

    /**
     * Returns null for a null or empty name, or for a name with no entry; otherwise the stored
     * script text. For example, "sys_connect.rsd" becomes "SYS_CONNECT.RSD" and returns that
     * script, while "sys_connect" without the suffix returns null.
     */
    public String getScript(String name) {
        String result = null;
        // Guards the Hashtable lookup, which would throw NullPointerException on a null key.
        if (name != null && name.length() > 0) {
            // Upper-cases only the local copy; keys were stored upper-case, so lookups ignore
            // case.
            name = name.toUpperCase();
            if (scripts.containsKey(name)) result = scripts.get(name);
        }

        return result;
    }

    /**
     * Returns the list itself, not a copy. For a known provider this is the shared static list, so
     * any change a caller makes is seen by every other catalog instance for that provider.
     */
    public List<String[]> getColumns() {
        return columns;
    }

    /**
     * Since Hashtable never stores null values, this is true exactly when a non-empty name,
     * upper-cased, is a key of this catalog.
     */
    public boolean hasScript(String name) {
        return getScript(name) != null;
    }

    /**
     * Copies the current keys into an array sized from the table. The order follows the
     * Hashtable's enumeration, not insertion order, so callers must not rely on it. An unknown
     * provider's catalog yields an empty array.
     */
    public String[] getScriptNames() {
        Enumeration keys = scripts.keys();
        // Keys come out exactly as stored, upper-cased with suffix, e.g. "LISTFILES.RSB", so they
        // can be passed straight back to getScript.
        String[] names = new String[scripts.size()];
        int cnt = 0;
        while(keys.hasMoreElements()) names[cnt++] = (String) keys.nextElement();
        return names;
    }

    /**
     * Shortcut for forProvider("CSV"), the one provider the static initializer registers.
     */
    public static CsvSchemaCatalog getCsvCatalog() throws ProviderException {
        return forProvider("CSV");
    }

    /**
     * Reports whether a provider name, in any case, has a registered script table. A null argument
     * throws NullPointerException at the upper-casing.
     */
    public static boolean isSupported(String provider) {
        provider = provider.toUpperCase();
        return providerScripts.containsKey(provider);
    }

    /**
     * Builds a fresh instance on each call. For a registered provider it adopts the shared static
     * table and list. For an unregistered one it keeps its own empty ones, so getScript returns
     * null and getColumns returns an empty list instead of failing.
     */
    public static CsvSchemaCatalog forProvider(String provider) throws ProviderException {
        // Upper-casing here matches the upper-case keys used at registration; a null provider
        // throws NullPointerException at this call.
        provider = provider.toUpperCase();

        CsvSchemaCatalog result = new CsvSchemaCatalog();
        // Only providerScripts is checked; the columns entry is assumed to exist under the same
        // key, which holds for "CSV" since both maps are filled under that name during class
        // loading.
        if (providerScripts.containsKey(provider)) {
            // Assigns the shared reference without copying, replacing the empty per-instance table
            // built by the field initializer.
            result.scripts = providerScripts.get(provider);
            result.columns = providerColumns.get(provider);
        }

        return result;
    }

    /**
     * Creates the provider's column list, registers it under the upper-cased name, and then fills
     * it in place.
     */
    private static void initProviderColumns() {
        List<String[]> providerCols = new ArrayList<String[]>();
        // Registered before population, so rows added by populateColumns go into this same list
        // object that forProvider later hands out.
        providerColumns.put("CSV".toUpperCase(), providerCols);

        // Receives the registered list itself, so rows must be appended to this argument rather
        // than to a new list.
        populateColumns(providerCols);
    }

    /**
     * Runs once from the static initializer, before any instance exists. Whatever it adds becomes
     * the list returned by getColumns for every CSV catalog.
     */
    private static void populateColumns(List<String[]> providerCols) {
    }
}
