/*
 * Turns a caller's connection string into a complete, normalized one. It seeds a table of default
 * property values keyed by lowercase names, lays the parsed caller properties over those defaults,
 * then joins every non-empty entry into a semicolon-separated list of key=value pairs. Both sides
 * are lowercased, which is what lets a caller's setting replace its default whatever case the
 * caller used. Defaults with an empty value appear in the result only when the caller gives them a
 * value.
 */
package QuaraTor;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds no state; each call builds its own tables and builder.
 */
public class ConnectionStringBuilder {
    /**
     * Returns the merged string with lowercase keys, such as "charset=UTF-8;timeout=60;..." when
     * nothing is overridden. The order of pairs follows Hashtable enumeration, not the order in
     * which the defaults are put below, so callers must not rely on position. Any exception from
     * parsing propagates to the caller.
     */
    public static String buildConnectionString(String connectionString) throws Exception {
        // Collects the output; its length also decides whether a separator is needed before the
        // next pair.
        StringBuilder resultBuilder = new StringBuilder();
        
        // Raw Hashtable mapping each lowercase property name to its default value as text.
        // Hashtable rejects null keys and values, so every entry put here or merged in later must
        // be non-null.
        Hashtable connectionProps = new Hashtable();
        // Each name is lowercased before it is stored so that the matching lowercasing of the
        // caller's keys below hits the same slot; a mixed-case default key would sit beside a
        // caller's value instead of being replaced. An empty string means no default: such a key
        // is filtered out at output time unless the caller supplies a value.
        connectionProps.put("AccessKey".toLowerCase(), "");
        connectionProps.put("AggregateFiles".toLowerCase(), "False");
        connectionProps.put("ApiKey".toLowerCase(), "");
        connectionProps.put("AuthKey".toLowerCase(), "");
        connectionProps.put("AuthScheme".toLowerCase(), "NONE");
        connectionProps.put("AuthToken".toLowerCase(), "");
        connectionProps.put("AutoCache".toLowerCase(), "False");
        connectionProps.put("AWSAccessKey".toLowerCase(), "");
        connectionProps.put("AWSCertificate".toLowerCase(), "");
        connectionProps.put("AWSCertificatePassword".toLowerCase(), "");
        connectionProps.put("AWSCertificateType".toLowerCase(), "PEM_FILE");
        connectionProps.put("AWSContainerAuthorizationTokenFile".toLowerCase(), "");
        connectionProps.put("AWSContainerCredentialsFullURI".toLowerCase(), "");
        connectionProps.put("AWSCredentialsFile".toLowerCase(), "");
        connectionProps.put("AWSCredentialsFileProfile".toLowerCase(), "default");
        connectionProps.put("AWSExternalId".toLowerCase(), "");
        connectionProps.put("AWSPrincipalARN".toLowerCase(), "");
        connectionProps.put("AWSPrivateKey".toLowerCase(), "");
        connectionProps.put("AWSPrivateKeyPassword".toLowerCase(), "");
        connectionProps.put("AWSPrivateKeyType".toLowerCase(), "PEM_FILE");
        connectionProps.put("AWSProfileARN".toLowerCase(), "");
        connectionProps.put("AWSRegion".toLowerCase(), "NORTHERNVIRGINIA");
        connectionProps.put("AWSRoleARN".toLowerCase(), "");
        connectionProps.put("AWSSecretKey".toLowerCase(), "");
        // Numbers are kept as strings too; nothing here parses or range-checks them, so "3600" is
        // emitted verbatim, and a caller's non-numeric text would be as well.
        connectionProps.put("AWSSessionDuration".toLowerCase(), "3600");
        connectionProps.put("AWSSessionToken".toLowerCase(), "");
        connectionProps.put("AWSTrustAnchorARN".toLowerCase(), "");
        connectionProps.put("AWSWebIdentityToken".toLowerCase(), "");
        connectionProps.put("AzureAccessKey".toLowerCase(), "");
        connectionProps.put("AzureEnvironment".toLowerCase(), "GLOBAL");
        connectionProps.put("AzureSharedAccessSignature".toLowerCase(), "");
        connectionProps.put("AzureStorageAccount".toLowerCase(), "");
        connectionProps.put("AzureTenant".toLowerCase(), "");
        connectionProps.put("BatchNamingConvention".toLowerCase(), "Timestamp_BatchNumber");
        connectionProps.put("BatchSize".toLowerCase(), "0");
        connectionProps.put("BrowsableSchemas".toLowerCase(), "");
        connectionProps.put("CacheConnection".toLowerCase(), "");
        connectionProps.put("CacheDriver".toLowerCase(), "");
        // The %APPDATA% text is stored literally; nothing in this method expands environment
        // variables, so it reaches the output unchanged unless the caller overrides it.
        connectionProps.put("CacheLocation".toLowerCase(), "%APPDATA%\\ExampleCo\\CSV Data Provider");
        connectionProps.put("CacheMetadata".toLowerCase(), "False");
        connectionProps.put("CacheTolerance".toLowerCase(), "600");
        connectionProps.put("CallbackURL".toLowerCase(), "");
        connectionProps.put("Charset".toLowerCase(), "UTF-8");
        connectionProps.put("ClientCulture".toLowerCase(), "");
        connectionProps.put("ColumnCount".toLowerCase(), "10");
        connectionProps.put("ConnectionLifeTime".toLowerCase(), "0");
        connectionProps.put("ConnectionType".toLowerCase(), "Local");
        connectionProps.put("ConnectOnOpen".toLowerCase(), "False");
        connectionProps.put("CreateBatchFolder".toLowerCase(), "true");
        connectionProps.put("CredentialsLocation".toLowerCase(), "%APPDATA%\\ExampleCo\\CSV Data Provider\\CredentialsFile.txt");
        connectionProps.put("Culture".toLowerCase(), "");
        connectionProps.put("CustomHeaders".toLowerCase(), "");
        connectionProps.put("CustomURLParams".toLowerCase(), "");
        connectionProps.put("DateTimeFormat".toLowerCase(), "");
        // Negative values such as "-1" are ordinary text to this method; any meaning they carry
        // belongs to whatever consumes the resulting string.
        connectionProps.put("DirectoryRetrievalDepth".toLowerCase(), "-1");
        connectionProps.put("ExcludeFileExtensions".toLowerCase(), "False");
        connectionProps.put("ExcludeFiles".toLowerCase(), "");
        connectionProps.put("ExcludeStorageClasses".toLowerCase(), "");
        connectionProps.put("ExtendedProperties".toLowerCase(), "");
        connectionProps.put("FirewallAutoDetect".toLowerCase(), "False");
        connectionProps.put("FirewallPassword".toLowerCase(), "");
        connectionProps.put("FirewallPort".toLowerCase(), "0");
        connectionProps.put("FirewallServer".toLowerCase(), "");
        connectionProps.put("FirewallType".toLowerCase(), "NONE");
        connectionProps.put("FirewallUser".toLowerCase(), "");
        connectionProps.put("FMT".toLowerCase(), "CsvDelimited");
        connectionProps.put("FolderId".toLowerCase(), "");
        connectionProps.put("GenerateSchemaFiles".toLowerCase(), "Never");
        connectionProps.put("IgnoreBlankRows".toLowerCase(), "false");
        // Boolean defaults are spelled in several cases across entries ("False", "false",
        // "FALSE"); values are copied without normalization, so the output keeps each spelling.
        connectionProps.put("IgnoreIncompleteRows".toLowerCase(), "FALSE");
        connectionProps.put("ImpersonateUserMode".toLowerCase(), "User");
        connectionProps.put("IncludeColumnHeaders".toLowerCase(), "True");
        connectionProps.put("IncludeDropboxTeamResources".toLowerCase(), "False");
        connectionProps.put("IncludeEmptyHeaders".toLowerCase(), "False");
        connectionProps.put("IncludeFiles".toLowerCase(), "CSV,TXT,TAB");
        connectionProps.put("IncludeItemsFromAllDrives".toLowerCase(), "False");
        connectionProps.put("IncludeSubdirectories".toLowerCase(), "false");
        connectionProps.put("InitiateOAuth".toLowerCase(), "OFF");
        connectionProps.put("InsertMode".toLowerCase(), "SingleFile");
        connectionProps.put("KerberosKDC".toLowerCase(), "");
        connectionProps.put("KerberosKeytabFile".toLowerCase(), "");
        connectionProps.put("KerberosRealm".toLowerCase(), "");
        connectionProps.put("KerberosServiceKDC".toLowerCase(), "");
        connectionProps.put("KerberosServiceRealm".toLowerCase(), "");
        connectionProps.put("KerberosSPN".toLowerCase(), "");
        connectionProps.put("KerberosTicketCache".toLowerCase(), "");
        connectionProps.put("KerberosUser".toLowerCase(), "");
        connectionProps.put("KeycloakRealmURL".toLowerCase(), "");
        connectionProps.put("Location".toLowerCase(), "%APPDATA%\\ExampleCo\\CSV Data Provider\\Schema");
        connectionProps.put("Logfile".toLowerCase(), "");
        connectionProps.put("LogModules".toLowerCase(), "");
        connectionProps.put("MaxCellLength".toLowerCase(), "-1");
        connectionProps.put("MaxLogFileCount".toLowerCase(), "-1");
        connectionProps.put("MaxLogFileSize".toLowerCase(), "100MB");
        connectionProps.put("MaxRows".toLowerCase(), "-1");
        connectionProps.put("MetadataDiscoveryURI".toLowerCase(), "");
        connectionProps.put("MFASerialNumber".toLowerCase(), "");
        connectionProps.put("MFAToken".toLowerCase(), "");
        connectionProps.put("NullValues".toLowerCase(), "");
        connectionProps.put("OAuthAccessToken".toLowerCase(), "");
        connectionProps.put("OAuthAccessTokenSecret".toLowerCase(), "");
        connectionProps.put("OAuthAccessTokenURL".toLowerCase(), "");
        connectionProps.put("OAuthAuthorizationURL".toLowerCase(), "");
        connectionProps.put("OAuthClientId".toLowerCase(), "");
        connectionProps.put("OAuthClientSecret".toLowerCase(), "");
        connectionProps.put("OAuthExpiresIn".toLowerCase(), "");
        connectionProps.put("OAuthIncludeCallbackURL".toLowerCase(), "true");
        connectionProps.put("OAuthJWTCert".toLowerCase(), "");
        connectionProps.put("OAuthJWTCertPassword".toLowerCase(), "");
        connectionProps.put("OAuthJWTCertSubject".toLowerCase(), "*");
        connectionProps.put("OAuthJWTCertType".toLowerCase(), "USER");
        connectionProps.put("OAuthJWTPublicKeyId".toLowerCase(), "");
        connectionProps.put("OAuthJWTSubject".toLowerCase(), "");
        connectionProps.put("OAuthJWTSubjectType".toLowerCase(), "enterprise");
        connectionProps.put("OAuthParams".toLowerCase(), "");
        connectionProps.put("OAuthPasswordGrantMode".toLowerCase(), "Post");
        connectionProps.put("OAuthRefreshToken".toLowerCase(), "");
        connectionProps.put("OAuthRefreshTokenURL".toLowerCase(), "");
        connectionProps.put("OAuthRequestTokenURL".toLowerCase(), "");
        connectionProps.put("OAuthSettingsLocation".toLowerCase(), "%APPDATA%\\ExampleCo\\CSV Data Provider\\OAuthSettings.txt");
        connectionProps.put("OAuthTokenTimestamp".toLowerCase(), "");
        connectionProps.put("OAuthVerifier".toLowerCase(), "");
        connectionProps.put("OAuthVersion".toLowerCase(), "2.0");
        connectionProps.put("Offline".toLowerCase(), "False");
        connectionProps.put("OracleNamespace".toLowerCase(), "");
        connectionProps.put("Other".toLowerCase(), "");
        connectionProps.put("Pagesize".toLowerCase(), "5000");
        connectionProps.put("Password".toLowerCase(), "");
        connectionProps.put("PathSeparator".toLowerCase(), "_");
        connectionProps.put("PKCEVerifier".toLowerCase(), "");
        connectionProps.put("PoolIdleTimeout".toLowerCase(), "60");
        connectionProps.put("PoolMaxSize".toLowerCase(), "100");
        connectionProps.put("PoolMinSize".toLowerCase(), "1");
        connectionProps.put("PoolWaitTime".toLowerCase(), "60");
        connectionProps.put("ProxyAuthScheme".toLowerCase(), "BASIC");
        connectionProps.put("ProxyAutoDetect".toLowerCase(), "False");
        connectionProps.put("ProxyExceptions".toLowerCase(), "");
        connectionProps.put("ProxyPassword".toLowerCase(), "");
        connectionProps.put("ProxyPort".toLowerCase(), "80");
        connectionProps.put("ProxyServer".toLowerCase(), "");
        connectionProps.put("ProxySSLType".toLowerCase(), "AUTO");
        connectionProps.put("ProxyUser".toLowerCase(), "");
        connectionProps.put("PseudoColumns".toLowerCase(), "");
        connectionProps.put("PushEmptyValuesAsNull".toLowerCase(), "false");
        connectionProps.put("QuoteCharacter".toLowerCase(), "");
        connectionProps.put("QuoteEscapeCharacter".toLowerCase(), "");
        connectionProps.put("Readonly".toLowerCase(),  "false");
        connectionProps.put("Region".toLowerCase(), "");
        connectionProps.put("RowDelimiter".toLowerCase(), "");
        connectionProps.put("RowScanDepth".toLowerCase(), "100");
        connectionProps.put("RTK".toLowerCase(), "");
        connectionProps.put("SchemaIniLocation".toLowerCase(), "");
        connectionProps.put("Scope".toLowerCase(), "");
        connectionProps.put("SecretKey".toLowerCase(), "");
        connectionProps.put("ServerSideEncryption".toLowerCase(), "OFF");
        connectionProps.put("SharePointEdition".toLowerCase(), "SharePointOnline");
        connectionProps.put("SimpleUploadLimit".toLowerCase(), "");
        connectionProps.put("SkipHeaderComments".toLowerCase(), "False");
        connectionProps.put("SkipTop".toLowerCase(), "0");
        connectionProps.put("SSEContext".toLowerCase(), "");
        connectionProps.put("SSEEnableS3BucketKeys".toLowerCase(), "false");
        connectionProps.put("SSEKey".toLowerCase(), "");
        connectionProps.put("SSHAuthMode".toLowerCase(), "Password");
        connectionProps.put("SSHClientCert".toLowerCase(), "");
        connectionProps.put("SSHClientCertPassword".toLowerCase(), "");
        connectionProps.put("SSHClientCertSubject".toLowerCase(), "*");
        connectionProps.put("SSHClientCertType".toLowerCase(), "PEMKEY_FILE");
        connectionProps.put("SSHPassword".toLowerCase(), "");
        connectionProps.put("SSHUser".toLowerCase(), "");
        connectionProps.put("SSLClientCert".toLowerCase(), "");
        connectionProps.put("SSLClientCertPassword".toLowerCase(), "");
        connectionProps.put("SSLClientCertSubject".toLowerCase(), "*");
        connectionProps.put("SSLClientCertType".toLowerCase(), "USER");
        connectionProps.put("SSLMode".toLowerCase(), "AUTOMATIC");
        connectionProps.put("SSLServerCert".toLowerCase(), "");
        connectionProps.put("SSOExchangeURL".toLowerCase(), "");
        connectionProps.put("SSOLoginURL".toLowerCase(), "");
        connectionProps.put("SSOProperties".toLowerCase(), "");
        connectionProps.put("StorageBaseURL".toLowerCase(), "");
        connectionProps.put("SubjectId".toLowerCase(), "");
        connectionProps.put("SubjectType".toLowerCase(), "enterprise");
        connectionProps.put("Tables".toLowerCase(), "");
        connectionProps.put("TemporaryTokenDuration".toLowerCase(), "3600");
        connectionProps.put("TestConnectionBehavior".toLowerCase(), "LIST_OR_READ_FILES");
        connectionProps.put("Timeout".toLowerCase(), "60");
        connectionProps.put("TrimQuotedValues".toLowerCase(), "False");
        connectionProps.put("TrimSpaces".toLowerCase(), "FALSE");
        connectionProps.put("TruncateOnInserts".toLowerCase(), "False");
        connectionProps.put("TypeDetectionScheme".toLowerCase(), "RowScan");
        connectionProps.put("URI".toLowerCase(), "");
        connectionProps.put("UseConnectionPooling".toLowerCase(), "False");
        connectionProps.put("UseLakeFormation".toLowerCase(), "false");
        connectionProps.put("User".toLowerCase(), "");
        connectionProps.put("UserDefinedViews".toLowerCase(), "");
        connectionProps.put("UseRowNumbers".toLowerCase(), "False");
        connectionProps.put("UseVirtualHosting".toLowerCase(), "true");
        connectionProps.put("Verbosity".toLowerCase(), "1");
        // The table is complete here, but the merge loop still adds any parsed name not seeded
        // above, so the output is not limited to these names.
        connectionProps.put("Views".toLowerCase(), "");

        // Parses the caller's string into a name-to-value table; its format and error handling
        // belong to PropertyParser. Each key and value is cast to String below, so a non-string
        // entry throws ClassCastException.
        Hashtable passedProps = PropertyParser.parse(connectionString);
        // Merge step: every parsed pair overwrites or adds to the defaults. For example, a parsed
        // key "TimeOut" with value "30" is lowercased to "timeout" and replaces the default "60".
        Enumeration keys = passedProps.keys();
        while(keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) passedProps.get(key);
            // Only the key is lowercased; the value keeps its case. Two parsed keys that differ
            // only in case land on the same lowercase key, and whichever the enumeration yields
            // last wins. A parsed empty value also replaces its default, which then drops that
            // property from the output.
            connectionProps.put(key.toLowerCase(), value);
        }

        // Output step over the merged table; reusing the keys variable works because the first
        // enumeration has finished.
        keys = connectionProps.keys();
        while(keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) connectionProps.get(key);

            // Skips properties with no value, so a key whose empty default the caller never set
            // does not appear as "key=" in the result.
            if(null == value || 0 == value.length()) {
                continue;
            }

            // A semicolon goes before every pair except the first one written. Checking the
            // builder rather than a loop index matters because skipped empty entries mean the
            // first pair written may not be the first key enumerated.
            if(resultBuilder.length() > 0) {
                resultBuilder.append(";");
            }
            // Keys are written in lowercase and values exactly as stored, with no quoting or
            // escaping, so a value that holds ";" or "=" is written into the string as it is.
            resultBuilder.append(key).append("=").append(value);
        }

        // An empty result requires every non-empty default to have been overridden with an empty
        // value.
        return resultBuilder.toString();
    }
}
