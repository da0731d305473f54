package QuaraTor;

import cdata.jdbc.csv.CSVConnection;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

/**
 * Registers as a JDBC driver for the CSV URL forms tested in acceptsURL and builds a CSVConnection
 * from URL text and caller properties.
 */
public class CsvDriver extends BaseDriver implements Driver {
	/**
	 * This is the same array object as ProductRegistry.productKeys, not a copy, so changes to the
	 * registry array show up here. Entries are compared against a lower-cased URL, so they must be
	 * lower-case to match.
	 */
	private static final String[] jdbcPrefixes = ProductRegistry.productKeys;
	/**
	 * This is shared by every driver instance. In connect it fills "rtk" only when neither the
	 * caller nor the URL gave a non-empty value.
	 */
	public static String runtimeKey;

	public CsvDriver() throws SQLException {}

    @Override
    public boolean acceptsURL(String url) throws SQLException {
    	// The setting is read on every call, before the null check. When true, only the longer
    	// prefix is accepted for bare URLs, but product-prefixed URLs below still accept both
    	// forms.
    	boolean useCDataPrefixOnly = Boolean.parseBoolean(SettingsReader.getSetting("cdata.jdbc.useCDataPrefixOnly", "false"));
    	if (url == null || url.isEmpty()) { return false; }
    	// Prefix matching is case-insensitive because only the lower-cased copy is tested.
    	String urlLower = url.toLowerCase();
    	if (urlLower.startsWith("jdbc:cdata:csv:")
    		|| !useCDataPrefixOnly && urlLower.startsWith("jdbc:csv:")) { 
    		return true;
    	}
    	// Index 0 is never tried as a product prefix; only entries from 1 on are.
    	for (int i = 1; i < jdbcPrefixes.length; i++) {
    		if (urlLower.startsWith(jdbcPrefixes[i] + ":" + "jdbc:cdata:csv:") || urlLower.startsWith(jdbcPrefixes[i] + ":" + "jdbc:csv:")) {
    			return true;
    		}
    	}
        return false;
    }

    class PropertyInfo {
		public String name;
		public String value;
		public boolean required;
		public String description;
		public String[] choices;
		public PropertyInfo(String name, String value, boolean required, String description, String[] choices) {
			this.name = name;
			this.value = value;
			this.required = required;
			this.description = description;
			this.choices = choices;
		}
	}
	
	/**
	 * Builds a new list on each call. The names are added to the validation set and are also
	 * copied from the caller's properties with no fourth argument. They must stay lower-case and
	 * free of spaces and underscores to match normalized keys; dots survive normalization, so
	 * "serialization.format" keeps its dot.
	 */
	private static ArrayList<String> getCommonPropertyNames() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("accept");
		list.add("acceptcontenttype");
		list.add("allownormalizebitasbool");
		list.add("allowreadonlycolumnsinupdate");
		list.add("amazons3region");
		list.add("appendzerosuffixtodecimal");
		list.add("azureaccount");
		list.add("booleanasbit");
		list.add("booleancolumnsize");
		list.add("cachecommandtimeout");
		list.add("cachedbhaspoolingenabled");
		list.add("cacheoptions");
		list.add("cacheschema");
		list.add("cachestatusconnection");
		list.add("cachestatusprovider");
		list.add("cachetransactionsize");
		list.add("checkpromptmode");
		list.add("class");
		list.add("connecttimeout");
		list.add("contentbidiformatstr");
		list.add("convertdatetimetogmt");
		list.add("customizeddefaultcatalogname");
		list.add("customizeddefaultschemaname");
		list.add("customizedlog");
		list.add("database");
		list.add("datestringformat");
		list.add("datetimestringformat");
		list.add("dbtable");
		list.add("decimalroundingmode");
		list.add("defaultbinarysize");
		list.add("defaultcolumnsize");
		list.add("defaultdecimalprecision");
		list.add("defaultdecimalscale");
		list.add("defaultlongvarcharcolumnsize");
		list.add("defaulttimestampscale");
		list.add("disabletelemetry");
		list.add("driver");
		list.add("driverconfigonly");
		list.add("emptydatevalue");
		list.add("enabledscripttypes");
		list.add("enableexecspschemaonlyquery");
		list.add("enableloosecriteriaevaluation");
		list.add("enablemultipesyncs");
		list.add("enablepaging");
		list.add("enablepowerbicriteriamodifier");
		list.add("encalgo");
		list.add("enciv");
		list.add("enckey");
		list.add("enckeylen");
		list.add("encodepostdata");
		list.add("excludeembeddedschemas");
		list.add("executestoredprocforschema");
		list.add("fetchsize");
		list.add("filemimetype");
		list.add("hdr");
		list.add("hideconnectionstringinlog");
		list.add("hidecustomerdatainexceptions");
		list.add("hideproperties");
		list.add("httpversion");
		list.add("identifierquotestring");
		list.add("ignoretypeerrors");
		list.add("ignoretypes");
		list.add("includeresourcecolumns");
		list.add("includespresultcolumns");
		list.add("includesynonyms");
		list.add("invariantdecimalstring");
		list.add("isdestination");
		list.add("jar");
		list.add("javatruststorepassword");
		list.add("javatruststorepath");
		list.add("javatruststoreprovider");
		list.add("javatruststoretype");
		list.add("jdbcdriverclassname");
		list.add("jdbcurl");
		list.add("logprefix");
		list.add("maxbinarysize");
		list.add("maxkeycolumnsize");
		list.add("maxprecision");
		list.add("maxthreads");
		list.add("metadatabidiformatstr");
		list.add("metadatasources");
		list.add("minimumdatetime");
		list.add("oauthencryptkey");
		list.add("oauthgranttype");
		list.add("oauthrefreshcontext");
		list.add("odadriverclass");
		list.add("odajndiname");
		list.add("odapassword");
		list.add("odapropertyconfigid");
		list.add("odaurl");
		list.add("odauser");
		list.add("oemkey");
		list.add("partsize");
		list.add("platformsslvalidatormode");
		list.add("pli");
		list.add("preferreddateformats");
		list.add("preferredtimeformats");
		list.add("preloaddatalocation");
		list.add("prompt");
		list.add("providerpermissions");
		list.add("pushnulltextasnull");
		list.add("pwd");
		list.add("query");
		list.add("querycache");
		list.add("queryenginemode");
		list.add("refreshmetadataonschemadiscovery");
		list.add("remarksreporting");
		list.add("replaceinvaliddateswithnull");
		list.add("replaceinvalidvalueswithnull");
		list.add("replicateignoredeletederrors");
		list.add("replicateinterval");
		list.add("replicatestartdate");
		list.add("reportmetadataexceptions");
		list.add("returncatalog");
		list.add("returnschema");
		list.add("returnviewsastables");
		list.add("rolearn");
		list.add("rowsetbuffer");
		list.add("schemacacheduration");
		list.add("selectmethod");
		list.add("serialization.format");
		list.add("setbigstringtryclob");
		list.add("sharepointurl");
		list.add("skipschemaini");
		list.add("sqldbmsname");
		list.add("sslcert");
		list.add("ssopassword");
		list.add("ssoprovider");
		list.add("ssouser");
		list.add("supportaccesslinkedmode");
		list.add("supportenhancedsql");
		list.add("supportnativedatatype");
		list.add("supportscatalogsintabledefinitions");
		list.add("supportsschemasintabledefinitions");
		list.add("testpooledconnection");
		list.add("throwskeynotfound");
		list.add("timestringformat");
		list.add("tokenstorecontext");
		list.add("transactionasbatch");
		list.add("uid");
		list.add("url");
		list.add("usecacheinaccesslinkedmode");
		list.add("usecolumnlabelascolumnname");
		list.add("useec2roles");
		list.add("useinternalsecurityapi");
		list.add("useplatformsslvalidator");
		list.add("useragent");
		list.add("userid");
		list.add("username");
		list.add("userviewsschemaname");
		list.add("usesimplecolumnnames");
		list.add("usesso");
		list.add("usetempfile");
		list.add("validatestoredprocedureparameters");
		list.add("webservertimeout");
		return list;
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// The JDBC contract has a driver return null for a URL it does not handle, so
		// DriverManager can try the next driver.
		if (!acceptsURL(url)) {
			return null;
		}

		// These are the accepted property names for validation. Like the common names, they must
		// be lower-case with no spaces or underscores, because incoming keys are normalized that
		// way before the check.
		HashSet<String> propertyNames = new HashSet<String>();
		propertyNames.add("accesskey");
		propertyNames.add("aggregatefiles");
		propertyNames.add("apikey");
		propertyNames.add("authkey");
		propertyNames.add("authscheme");
		propertyNames.add("authtoken");
		propertyNames.add("autocache");
		propertyNames.add("awsaccesskey");
		propertyNames.add("awscertificate");
		propertyNames.add("awscertificatepassword");
		propertyNames.add("awscertificatetype");
		propertyNames.add("awscontainerauthorizationtokenfile");
		propertyNames.add("awscontainercredentialsfulluri");
		propertyNames.add("awscredentialsfile");
		propertyNames.add("awscredentialsfileprofile");
		propertyNames.add("awsexternalid");
		propertyNames.add("awsprincipalarn");
		propertyNames.add("awsprivatekey");
		propertyNames.add("awsprivatekeypassword");
		propertyNames.add("awsprivatekeytype");
		propertyNames.add("awsprofilearn");
		propertyNames.add("awsregion");
		propertyNames.add("awsrolearn");
		propertyNames.add("awssecretkey");
		propertyNames.add("awssessionduration");
		propertyNames.add("awssessiontoken");
		propertyNames.add("awstrustanchorarn");
		propertyNames.add("awswebidentitytoken");
		propertyNames.add("azureaccesskey");
		propertyNames.add("azureenvironment");
		propertyNames.add("azuresharedaccesssignature");
		propertyNames.add("azurestorageaccount");
		propertyNames.add("azuretenant");
		propertyNames.add("batchnamingconvention");
		propertyNames.add("batchsize");
		propertyNames.add("browsableschemas");
		propertyNames.add("cacheconnection");
		propertyNames.add("cachedriver");
		propertyNames.add("cachelocation");
		propertyNames.add("cachemetadata");
		propertyNames.add("cachetolerance");
		propertyNames.add("callbackurl");
		propertyNames.add("charset");
		propertyNames.add("clientculture");
		propertyNames.add("columncount");
		propertyNames.add("connectionlifetime");
		propertyNames.add("connectiontype");
		propertyNames.add("connectonopen");
		propertyNames.add("createbatchfolder");
		propertyNames.add("credentialslocation");
		propertyNames.add("culture");
		propertyNames.add("customheaders");
		propertyNames.add("customurlparams");
		propertyNames.add("datetimeformat");
		propertyNames.add("directoryretrievaldepth");
		propertyNames.add("excludefileextensions");
		propertyNames.add("excludefiles");
		propertyNames.add("excludestorageclasses");
		propertyNames.add("extendedproperties");
		propertyNames.add("firewallautodetect");
		propertyNames.add("firewallpassword");
		propertyNames.add("firewallport");
		propertyNames.add("firewallserver");
		propertyNames.add("firewalltype");
		propertyNames.add("firewalluser");
		propertyNames.add("fmt");
		propertyNames.add("folderid");
		propertyNames.add("generateschemafiles");
		propertyNames.add("ignoreblankrows");
		propertyNames.add("ignoreincompleterows");
		propertyNames.add("impersonateusermode");
		propertyNames.add("includecolumnheaders");
		propertyNames.add("includedropboxteamresources");
		propertyNames.add("includeemptyheaders");
		propertyNames.add("includefiles");
		propertyNames.add("includeitemsfromalldrives");
		propertyNames.add("includesubdirectories");
		propertyNames.add("initiateoauth");
		propertyNames.add("insertmode");
		propertyNames.add("kerberoskdc");
		propertyNames.add("kerberoskeytabfile");
		propertyNames.add("kerberosrealm");
		propertyNames.add("kerberosservicekdc");
		propertyNames.add("kerberosservicerealm");
		propertyNames.add("kerberosspn");
		propertyNames.add("kerberosticketcache");
		propertyNames.add("kerberosuser");
		propertyNames.add("keycloakrealmurl");
		propertyNames.add("location");
		propertyNames.add("logfile");
		propertyNames.add("logmodules");
		propertyNames.add("maxcelllength");
		propertyNames.add("maxlogfilecount");
		propertyNames.add("maxlogfilesize");
		propertyNames.add("maxrows");
		propertyNames.add("metadatadiscoveryuri");
		propertyNames.add("mfaserialnumber");
		propertyNames.add("mfatoken");
		propertyNames.add("nullvalues");
		propertyNames.add("oauthaccesstoken");
		propertyNames.add("oauthaccesstokensecret");
		propertyNames.add("oauthaccesstokenurl");
		propertyNames.add("oauthauthorizationurl");
		propertyNames.add("oauthclientid");
		propertyNames.add("oauthclientsecret");
		propertyNames.add("oauthexpiresin");
		propertyNames.add("oauthincludecallbackurl");
		propertyNames.add("oauthjwtcert");
		propertyNames.add("oauthjwtcertpassword");
		propertyNames.add("oauthjwtcertsubject");
		propertyNames.add("oauthjwtcerttype");
		propertyNames.add("oauthjwtpublickeyid");
		propertyNames.add("oauthjwtsubject");
		propertyNames.add("oauthjwtsubjecttype");
		propertyNames.add("oauthparams");
		propertyNames.add("oauthpasswordgrantmode");
		propertyNames.add("oauthrefreshtoken");
		propertyNames.add("oauthrefreshtokenurl");
		propertyNames.add("oauthrequesttokenurl");
		propertyNames.add("oauthsettingslocation");
		propertyNames.add("oauthtokentimestamp");
		propertyNames.add("oauthverifier");
		propertyNames.add("oauthversion");
		propertyNames.add("offline");
		propertyNames.add("oraclenamespace");
		propertyNames.add("other");
		propertyNames.add("pagesize");
		propertyNames.add("password");
		propertyNames.add("pathseparator");
		propertyNames.add("pkceverifier");
		propertyNames.add("poolidletimeout");
		propertyNames.add("poolmaxsize");
		propertyNames.add("poolminsize");
		propertyNames.add("poolwaittime");
		propertyNames.add("proxyauthscheme");
		propertyNames.add("proxyautodetect");
		propertyNames.add("proxyexceptions");
		propertyNames.add("proxypassword");
		propertyNames.add("proxyport");
		propertyNames.add("proxyserver");
		propertyNames.add("proxyssltype");
		propertyNames.add("proxyuser");
		propertyNames.add("pseudocolumns");
		propertyNames.add("pushemptyvaluesasnull");
		propertyNames.add("quotecharacter");
		propertyNames.add("quoteescapecharacter");
		propertyNames.add("readonly");
		propertyNames.add("region");
		propertyNames.add("rowdelimiter");
		propertyNames.add("rowscandepth");
		propertyNames.add("rtk");
		propertyNames.add("schemainilocation");
		propertyNames.add("scope");
		propertyNames.add("secretkey");
		propertyNames.add("serversideencryption");
		propertyNames.add("sharepointedition");
		propertyNames.add("simpleuploadlimit");
		propertyNames.add("skipheadercomments");
		propertyNames.add("skiptop");
		propertyNames.add("ssecontext");
		propertyNames.add("sseenables3bucketkeys");
		propertyNames.add("ssekey");
		propertyNames.add("sshauthmode");
		propertyNames.add("sshclientcert");
		propertyNames.add("sshclientcertpassword");
		propertyNames.add("sshclientcertsubject");
		propertyNames.add("sshclientcerttype");
		propertyNames.add("sshpassword");
		propertyNames.add("sshuser");
		propertyNames.add("sslclientcert");
		propertyNames.add("sslclientcertpassword");
		propertyNames.add("sslclientcertsubject");
		propertyNames.add("sslclientcerttype");
		propertyNames.add("sslmode");
		propertyNames.add("sslservercert");
		propertyNames.add("ssoexchangeurl");
		propertyNames.add("ssologinurl");
		propertyNames.add("ssoproperties");
		propertyNames.add("storagebaseurl");
		propertyNames.add("subjectid");
		propertyNames.add("subjecttype");
		propertyNames.add("tables");
		propertyNames.add("temporarytokenduration");
		propertyNames.add("testconnectionbehavior");
		propertyNames.add("timeout");
		propertyNames.add("trimquotedvalues");
		propertyNames.add("trimspaces");
		propertyNames.add("truncateoninserts");
		propertyNames.add("typedetectionscheme");
		propertyNames.add("uri");
		propertyNames.add("useconnectionpooling");
		propertyNames.add("uselakeformation");
		propertyNames.add("user");
		propertyNames.add("userdefinedviews");
		propertyNames.add("userownumbers");
		propertyNames.add("usevirtualhosting");
		propertyNames.add("verbosity");
		propertyNames.add("views");

		ArrayList<String> commonPropertyNames = getCommonPropertyNames();
		for (String name : commonPropertyNames) {
			propertyNames.add(name);
		}
		
		PropertyDefinitions propDef = null;
		String propertyStr = "";
		boolean configOnly = false;
		// The config form also starts with the plain longer prefix, so it must be tested first or
		// it would be parsed as ordinary properties.
		if (url.toLowerCase().startsWith("jdbc:cdata:csv:config:")) {
			propertyStr = url.substring("jdbc:cdata:csv:config:".length());
			configOnly = true;
		} else if (url.toLowerCase().startsWith("jdbc:cdata:csv:") && (url.length() > "jdbc:cdata:csv:".length())) {
			propertyStr = url.substring("jdbc:cdata:csv:".length());
		} else if (url.toLowerCase().startsWith("jdbc:csv:") && (url.length() > "jdbc:csv:".length())) {
			propertyStr = url.substring("jdbc:csv:".length());
		} else {
			String urlLower = url.toLowerCase();
			for (int i = 1; i < jdbcPrefixes.length; i++) {
				String productJdbcPrefix = jdbcPrefixes[i] + ":" + "jdbc:csv:";
				String productCDataPrefix = jdbcPrefixes[i] + ":" + "jdbc:cdata:csv:";
				if (urlLower.startsWith(productJdbcPrefix)) {
					propertyStr = url.substring(productJdbcPrefix.length());
					// propDef may still be null here; the generic "jdbc" definitions are tried
					// below in that case.
					propDef = ProductRegistry.findDefinitions(jdbcPrefixes[i]);
					break;
				} else if (urlLower.startsWith(productCDataPrefix)) {
					propertyStr = url.substring(productCDataPrefix.length());
					propDef = ProductRegistry.findDefinitions(jdbcPrefixes[i]);
					break;
				}
			}
		}

		boolean checkPropertyName = true;
		// This test is case-sensitive, unlike the prefix tests, because propertyStr keeps the
		// URL's original case.
		if (propertyStr.startsWith("novalidation:")) {
			checkPropertyName = false;
			propertyStr = propertyStr.substring("novalidation:".length());
		}

		Properties tempInfo = new Properties();
		Hashtable prop = new Hashtable();
		Hashtable fullProp = new Hashtable();

		// The caller's Properties are merged only when the factory has nothing for this exact
		// string. Otherwise info is ignored, prop starts empty, and configure later receives an
		// empty tempInfo.
		if (ConnectionFactory.getInstance().lookup(propertyStr) == null) {
			for (Iterator i = info.keySet().iterator(); i.hasNext(); ) {
				// Keys must be Strings. Any other key throws ClassCastException here, outside the
				// try, so it is not converted by toSqlException.
				String key = (String)i.next();
				// Normalization example: "Proxy Server" and "Proxy_Server" both become
				// "proxyserver". A key starting with "_persist_" in any case keeps its
				// underscores.
				String newkey = key.replace(" ", "").toLowerCase();
				if (!newkey.startsWith("_persist_")) {
					newkey = newkey.replace("_", "");
					if (checkPropertyName) {
						addKnownProperty(propertyNames, newkey.toLowerCase());
					}
				}
				tempInfo.put(newkey, info.get(key));
				fullProp.put(newkey, info.get(key));
				// Caller values are copied straight into prop only when a product prefix supplied
				// the definitions.
				if (propDef != null) {
					putProperty(prop, newkey, tempInfo.get(newkey));
				}
			}
			
			// With product definitions, every defined property is copied; with the generic "jdbc"
			// definitions, only required ones are.
			boolean includeNonRequired = true;
			if (propDef == null) {
				propDef = ProductRegistry.findDefinitions("jdbc");
				includeNonRequired = false;
			}
			if (propDef == null) {
				throw new SQLException("No property definitions found for product: jdbc");
			}

			// This relies on hasNextDefinition advancing the definition cursor; otherwise the loop
			// never ends.
			while(propDef.hasNextDefinition()) {
				// The non-short-circuit | calls isRequired() on every iteration, even when
				// includeNonRequired is already true.
				if (includeNonRequired | propDef.isRequired()) {
					addProperty(prop, propDef.getField(0), tempInfo, propDef.getField(0).toLowerCase(), propDef.getField(3));
				}
			}

			
			for (String name : commonPropertyNames) {
				addProperty(prop, name, tempInfo, name.toLowerCase(), null);
			}

		}

		try {
			// Resolution happens inside the try so its failures become SQLExceptions. The lookup
			// above used the unresolved string, while create below receives the resolved one.
			propertyStr = DriverUtils.resolveSettingsText(propertyStr);
			Hashtable parameters = PropertyParser.parse(propertyStr);
			// URL parameters are written after the caller's properties, so a URL value replaces an
			// info value with the same normalized key. Values are trimmed; info values are not.
			for (Enumeration e = parameters.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				String value = ((String)parameters.get(key)).trim();
				String newkey = key.replace(" ", "").toLowerCase();
				if (!newkey.startsWith("_persist_")) {
					newkey = newkey.replace("_", "");
					if (checkPropertyName) {
						addKnownProperty(propertyNames, newkey.toLowerCase());
					}
				}
				prop.put(newkey, value);
				fullProp.put(newkey, value);
			}
			
			if (runtimeKey != null) {
				if(prop.get("rtk") == null || prop.get("rtk").toString().isEmpty()) {
					prop.put("rtk", runtimeKey);
				}
			}
			
			// Set after parsing, so the config URL form forces "true" even if the URL text names
			// this property with another value.
			if (configOnly) {
				prop.put("DriverConfigOnly".toLowerCase(), "true");
			}
			// fullProp holds every normalized key from info and the URL. prop holds only what the
			// definition and common-name passes and the URL put there.
			ConnectionSettings settings = (ConnectionSettings) ConnectionFactory.getInstance().create("JDBC Driver", propertyStr, prop, fullProp);

			Connection conn = new CSVConnection(settings);
			ConnectionConfigurer config = (ConnectionConfigurer)DriverUtils.getConfigurer(conn);
			// configure receives the normalized tempInfo, not the caller's original Properties.
			config.configure(this, tempInfo);
			config.setUrl(url);
			
			return conn;
		} catch (Exception e) {
			throw DriverUtils.toSqlException(e);
		}
	}


    /**
     * Gets the Drivers major version number
     */
    @Override
    public int getMajorVersion() {
        
            return 26;
        
    }

    /**
     * Gets the Drivers minor version number
     */
    @Override
    public int getMinorVersion() {
        
            return 0;
        
    }

    
}
