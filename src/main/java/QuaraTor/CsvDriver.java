/*
 * Turns CSV JDBC URLs and caller Properties into a CSVConnection, and describes the accepted
 * connection properties to tools. connect first asks acceptsURL. It then normalizes caller
 * property names, checks them against a fixed allow-list and adds defaults from ProductRegistry
 * definitions. Next it parses the URL's property text on top of those values and passes both a
 * filtered table and a full table to ConnectionFactory. Finally it wraps the result in a
 * CSVConnection and configures it. getPropertyInfo either returns a product's registry definitions
 * or a hand-built list whose values come first from URL text and then from caller properties. The
 * static runtimeKey and the registry prefix array are shared by every instance.
 */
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
import java.io.InputStream;
import java.sql.DriverPropertyInfo;
import java.sql.SQLFeatureNotSupportedException;
import java.util.List;
import java.util.logging.Logger;

/**
 * Registers as a JDBC driver for the CSV URL forms tested in acceptsURL and builds a CSVConnection
 * from URL text and caller properties. It reports its connection properties through getPropertyInfo
 * and reports itself as not JDBC-compliant.
 */
public class CsvDriver extends BaseDriver implements Driver {
	/**
	 * This is the same array object as ProductRegistry.productPrefixes, not a copy, so changes to the
	 * registry array show up here. Entries are compared against a lower-cased URL, so they must be
	 * lower-case to match.
	 */
	private static final String[] jdbcPrefixes = ProductRegistry.productPrefixes; // All possible prefixes for url
	/**
	 * Process-wide key that connect copies into the "rtk" entry of the filtered table when that
	 * entry is missing or empty at that point. Because it is static and public, setting it affects
	 * every later connect call on every driver instance.
	 */
	public static String runtimeKey;

	/**
	 * The body is empty, so the only setup is the implicit call to BaseDriver's no-argument
	 * constructor. The checked SQLException must still be handled by any code that instantiates
	 * the driver reflectively.
	 */
	public CsvDriver() throws SQLException {}

    /**
     * Accepts a URL by case-insensitive prefix alone and does not examine the rest of the text, so
     * "jdbc:csv:anything" is accepted even if its property text later fails to parse. connect
     * calls this first and returns null for a rejected URL.
     */
    @Override
    public boolean acceptsURL(String url) throws SQLException {
    	// The flag is read from SettingsReader on every call rather than cached, so a changed
    	// setting applies to the next check. Boolean.parseBoolean treats anything other than a
    	// case-insensitive "true" as false, including the "false" fallback used when the setting
    	// is absent.
    	boolean useCDataPrefixOnly = Boolean.parseBoolean(SettingsReader.getSetting("cdata.jdbc.useCDataPrefixOnly", "false"));
    	// Null and empty input return false before toLowerCase runs, so a null URL makes this
    	// method return false instead of throwing.
    	if (url == null || url.isEmpty()) { return false; }
    	// Lower-casing once lets every startsWith test below match prefixes written in any case;
    	// for example "JDBC:CData:CSV:URI=x" is accepted.
    	String urlLower = url.toLowerCase();
    	// The cdata form is accepted unconditionally, and the short "jdbc:csv:" form only while
    	// useCDataPrefixOnly is false. With the flag true, "jdbc:csv:URI=x" falls through to the
    	// product loop and is rejected there because it carries no product prefix.
    	if (urlLower.startsWith("jdbc:cdata:csv:")
    		|| !useCDataPrefixOnly && urlLower.startsWith("jdbc:csv:")) { 
    		return true;
    	}
    	// The scan starts at index 1, so the first entry of the shared prefix array is never tried
    	// as a product prefix. connect and getPropertyInfo start at the same index, so all three
    	// methods agree on which product prefixes exist.
    	for (int i = 1; i < jdbcPrefixes.length; i++) {
    		// A product-prefixed URL is accepted in both forms, P + ":jdbc:cdata:csv:" and P +
    		// ":jdbc:csv:". The useCDataPrefixOnly flag is not consulted for these.
    		if (urlLower.startsWith(jdbcPrefixes[i] + ":" + "jdbc:cdata:csv:") || urlLower.startsWith(jdbcPrefixes[i] + ":" + "jdbc:csv:")) {
    			return true;
    		}
    	}
        // No known prefix matched; connect turns this result into a null return.
        return false;
    }

    /**
     * Mutable holder for one row of the getPropertyInfo result before it becomes a
     * DriverPropertyInfo. Its fields are public because getPropertyInfo overwrites them in place
     * when the URL already supplied the value. As a non-static inner class, each instance needs an
     * enclosing driver, so only instance methods create it.
     */
    class PropertyInfo {
		public String name;
		/**
		 * May hold a value parsed from URL text, a value from the caller's Properties, or the
		 * block's fallback string, depending on which source getPropertyInfo found first.
		 */
		public String value;
		public boolean required;
		public String description;
		/**
		 * Null means free text with no fixed list. getPropertyInfo sets it to null for every
		 * one-element split, including the empty-string split.
		 */
		public String[] choices;
		/**
		 * Stores the arguments as given without checks; choices may be null, and
		 * createPropertyInfo passes that null on unchanged.
		 */
		public PropertyInfo(String name, String value, boolean required, String description, String[] choices) {
			this.name = name;
			this.value = value;
			this.required = required;
			this.description = description;
			this.choices = choices;
		}
	}
	
	/**
	 * Builds a new list on each call, so no caller can alter a shared copy. Every name is already
	 * lower-case with no spaces or underscores, matching the normalized keys connect compares them
	 * with; "serialization.format" keeps its dot because normalization removes only spaces and
	 * underscores. connect uses the returned list twice: to widen the allow-list, and to copy any
	 * of these names the caller set into the filtered table.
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

	/**
	 * Checks a normalized property name against the accepted names; an unknown name fails the
	 * connection with an SQLException that names it.
	 */
	private static void addKnownProperty(HashSet<String> propertyNames, String name) throws SQLException {
		// HashSet.contains is case-sensitive, so this check only works because both callers pass
		// keys that are already lower-cased and stripped of spaces and underscores. The exception
		// comes from DriverUtils.toSqlException wrapping a ProviderException with the code
		// "UnknownProperty", and it names the normalized key, not the caller's spelling.
		if (!propertyNames.contains(name)) {
			throw DriverUtils.toSqlException(new ProviderException("UnknownProperty", "The connection property '" + name + "' is not a known property."));
		}
	}

	/**
	 * Returns null for URLs this driver does not claim. Otherwise it builds the allow-list and
	 * splits the URL into prefix and property text, optionally turning name checks off. It then
	 * merges caller properties with registry defaults, parses the URL text over them, and builds
	 * and configures the connection. An unknown name in the caller properties throws directly; an
	 * unknown name in the URL is thrown inside the try and rewrapped.
	 */
	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// Returning null rather than throwing for a foreign URL lets DriverManager move on to the
		// next registered driver.
		if (!acceptsURL(url)) {
			return null;
		}

		// The allow-list is a local set rebuilt on every connect call, so concurrent calls never
		// share it. Entries use the normalized form: lower-case, with no spaces and no
		// underscores.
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

		// Merging the common names widens the allow-list so the validation loops accept names from
		// either group. The same list object is reused at the end of the caller-properties branch
		// to copy those names into prop.
		ArrayList<String> commonPropertyNames = getCommonPropertyNames();
		for (String name : commonPropertyNames) {
			propertyNames.add(name);
		}
		
		// propDef stays null unless a product-prefixed URL matches below. A non-null propDef has
		// two effects later: caller values are copied straight into prop, and every definition is
		// applied rather than only the required ones.
		PropertyDefinitions propDef = null;
		String propertyStr = "";
		// Set only by the config form; at the end it adds driverconfigonly=true to the filtered
		// table.
		boolean configOnly = false;
		// The config form is tested first because it also starts with "jdbc:cdata:csv:" and would
		// otherwise be taken by the next branch, leaving "config:" in the property text. Unlike
		// the next two branches it has no length check, so "jdbc:cdata:csv:config:" alone gives
		// empty property text with configOnly true.
		if (url.toLowerCase().startsWith("jdbc:cdata:csv:config:")) {
			propertyStr = url.substring("jdbc:cdata:csv:config:".length());
			configOnly = true;
		} else if (url.toLowerCase().startsWith("jdbc:cdata:csv:") && (url.length() > "jdbc:cdata:csv:".length())) {
			propertyStr = url.substring("jdbc:cdata:csv:".length());
		} else if (url.toLowerCase().startsWith("jdbc:csv:") && (url.length() > "jdbc:csv:".length())) {
			propertyStr = url.substring("jdbc:csv:".length());
		} else {
			// Handles product-prefixed URLs of the form P:jdbc:csv: or P:jdbc:cdata:csv:. A bare
			// plain prefix also arrives here and finds no match.
			String urlLower = url.toLowerCase();
			for (int i = 1; i < jdbcPrefixes.length; i++) {
				// Both candidate prefixes are built from the same registry entry. The jdbc:csv
				// form is tested first, and the loop breaks at the first entry that matches either
				// form.
				String productJdbcPrefix = jdbcPrefixes[i] + ":" + "jdbc:csv:";
				String productCDataPrefix = jdbcPrefixes[i] + ":" + "jdbc:cdata:csv:";
				if (urlLower.startsWith(productJdbcPrefix)) {
					// The substring is taken from the original URL, not the lower-cased copy, so
					// property values keep their case; only the prefix match ignores case.
					propertyStr = url.substring(productJdbcPrefix.length());
					// Definitions are looked up by the bare registry entry without the ":jdbc:..."
					// tail. This ties the URL to that product's definition set, and a null result
					// is handled by the fallback below.
					propDef = ProductRegistry.findDefinitions(jdbcPrefixes[i]);
					break;
				} else if (urlLower.startsWith(productCDataPrefix)) {
					propertyStr = url.substring(productCDataPrefix.length());
					propDef = ProductRegistry.findDefinitions(jdbcPrefixes[i]);
					break;
				}
			}
		}

		// Name validation is on by default; only the novalidation marker below turns it off.
		boolean checkPropertyName = true;
		// The marker test is case-sensitive and runs after prefix removal.
		// "jdbc:csv:novalidation:URI=x" turns validation off and leaves "URI=x", while
		// "NoValidation:URI=x" is treated as ordinary property text.
		if (propertyStr.startsWith("novalidation:")) {
			checkPropertyName = false;
			propertyStr = propertyStr.substring("novalidation:".length());
		}

		// tempInfo holds caller properties under normalized names and is later handed to
		// configure. prop is the filtered table built from definitions, common names, URL text and
		// the extra entries added at the end. fullProp collects every caller and URL entry
		// unfiltered.
		Properties tempInfo = new Properties();
		Hashtable prop = new Hashtable();
		Hashtable fullProp = new Hashtable();

		// Caller properties, registry defaults and common names are merged only when
		// ConnectionFactory's lookup of the unresolved property text returns null. Otherwise this
		// block is skipped: caller keys are not validated, tempInfo stays empty, and prop ends up
		// holding only URL entries plus the rtk and driverconfigonly additions.
		if (ConnectionFactory.getInstance().lookup(propertyStr) == null) {
			// Each key is cast to String, so a Properties object holding a non-String key fails
			// here with a ClassCastException. This loop is outside the try below, so that
			// exception is not wrapped.
			for (Iterator i = info.keySet().iterator(); i.hasNext(); ) {
				String key = (String)i.next();
				// Spaces are removed before lower-casing, so "Connection Type" becomes
				// "connectiontype".
				String newkey = key.replace(" ", "").toLowerCase();
				// Names that start with "_persist_" after that step keep their underscores and
				// skip validation but are still stored; for example "_Persist_Token" becomes
				// "_persist_token".
				if (!newkey.startsWith("_persist_")) {
					// Removing underscores after the persist test makes "Connection_Type",
					// "Connection Type" and "ConnectionType" the same key, "connectiontype".
					newkey = newkey.replace("_", "");
					if (checkPropertyName) {
						// Validation stops at the first unknown name. Because this loop is outside
						// the try, that SQLException reaches the caller exactly as thrown.
						addKnownProperty(propertyNames, newkey.toLowerCase());
					}
				}
				// tempInfo and fullProp store the caller's value object itself, so an InputStream
				// value survives intact. When two caller keys normalize to the same name, the key
				// set's iteration order decides which value remains.
				tempInfo.put(newkey, info.get(key));
				fullProp.put(newkey, info.get(key));
				// Caller values go straight into prop only for product-prefixed URLs. Otherwise
				// they reach prop only through the definition and common-name passes below.
				if (propDef != null) {
					putProperty(prop, newkey, tempInfo.get(newkey));
				}
			}
			
			// True when a product definition set was found. The generic "jdbc" fallback set
			// contributes only its required definitions.
			boolean includeNonRequired = true;
			if (propDef == null) {
				// Fallback definition set, used for plain CSV URLs and for product URLs whose
				// registry lookup returned null.
				propDef = ProductRegistry.findDefinitions("jdbc");
				includeNonRequired = false;
			}
			// Without any definition set the connection cannot be built, so connect stops here.
			// The message names the fallback key that was tried.
			if (propDef == null) {
				throw new SQLException("No property definitions found for product: jdbc");
			}

			// hasNextDefinition moves the cursor, and getField then reads the current definition.
			// Here field 0 is the property name and field 3 is its default value.
			while(propDef.hasNextDefinition()) {
				// The non-short-circuit | calls isRequired for every definition, even when
				// includeNonRequired is already true.
				if (includeNonRequired | propDef.isRequired()) {
					// The lower-cased field 0 is looked up in tempInfo. A caller-set value wins;
					// otherwise field 3 is stored when it is non-null. This goes through
					// addProperty's CustomizedLog and InputStream rules.
					addProperty(prop, propDef.getField(0), tempInfo, propDef.getField(0).toLowerCase(), propDef.getField(3));
				}
			}

			
			// Common names are passed a null default, so each one enters prop only when the caller
			// actually set it.
			for (String name : commonPropertyNames) {
				addProperty(prop, name, tempInfo, name.toLowerCase(), null);
			}

		}

		// Everything from here on, including URL name validation, throws into the catch below and
		// is rewrapped by DriverUtils.toSqlException.
		try {
			// The text is resolved before parsing. The resolved text, not the raw URL tail used in
			// the factory lookup above, is what ConnectionFactory.create receives.
			propertyStr = DriverUtils.resolveSettingsText(propertyStr);
			// Parsed entries are applied after the caller and default passes, so the URL wins for
			// a shared normalized key. For example, a caller User=a plus URL text "User=b" leaves
			// user=b in both prop and fullProp.
			Hashtable parameters = PropertyParser.parse(propertyStr);
			for (Enumeration e = parameters.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				// Values are cast to String and trimmed, so " a.csv " becomes "a.csv"; a
				// non-String parsed value raises a ClassCastException, which the catch converts.
				String value = ((String)parameters.get(key)).trim();
				// URL keys get the same normalization as caller keys, so both spellings of one
				// property collide on a single key.
				String newkey = key.replace(" ", "").toLowerCase();
				if (!newkey.startsWith("_persist_")) {
					newkey = newkey.replace("_", "");
					if (checkPropertyName) {
						addKnownProperty(propertyNames, newkey.toLowerCase());
					}
				}
				// tempInfo is not updated here, so configure below receives only the
				// caller-supplied values and none of the URL ones.
				prop.put(newkey, value);
				fullProp.put(newkey, value);
			}
			
			// runtimeKey fills rtk only when prop holds no non-empty rtk by this point. An rtk
			// already supplied from the URL or merged from caller properties takes priority.
			if (runtimeKey != null) {
				if(prop.get("rtk") == null || prop.get("rtk").toString().isEmpty()) {
					prop.put("rtk", runtimeKey);
				}
			}
			
			// Added after all other sources, so it replaces any driverconfigonly value the caller
			// or URL supplied. The key is the lower-cased literal, matching every other key in
			// prop.
			if (configOnly) {
				prop.put("DriverConfigOnly".toLowerCase(), "true");
			}
			// create receives the label "JDBC Driver", the resolved property text and both tables:
			// prop with defaults and checked names, and fullProp with every raw caller and URL
			// entry.
			ConnectionSettings settings = ConnectionFactory.getInstance().create("JDBC Driver", propertyStr, prop, fullProp);

			// The configurer runs only after the connection object exists. It is given this driver
			// and the normalized caller properties.
			Connection conn = new CSVConnection(settings);
			ConnectionConfigurer config = DriverUtils.getConfigurer(conn);
			config.configure(this, tempInfo);
			// setUrl records the original URL string, including its prefix and unresolved property
			// text, not the resolved text given to the factory.
			config.setUrl(url);
			
			return conn;
		} catch (Exception e) {
			// Any failure in parsing, settings creation, construction or configuration ends the
			// call with an SQLException and no connection is returned. That includes the
			// unknown-property SQLException from the URL loop, which passes through toSqlException
			// again.
			throw DriverUtils.toSqlException(e);
		}
	}


  /**
   *
   * This method obtains the DriverPropertyInfo array for the specified URL and properties
   *
   * @param    url of the data source to gather property informations
   * @param    properties set of local properties
   * @return   Array of DriverInfoProperties
   */
  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException {

    // A null Properties is replaced with an empty one, so every getProperty call below falls back
    // to its default string instead of throwing.
    if (properties == null) {
      properties = new Properties();
    }

    // propertyStr stays empty when a plain prefix has nothing after it; the parse step below then
    // reads an empty source.
    String propertyStr = "";
    // Unlike connect there is no config branch here, so "jdbc:cdata:csv:config:URI=x" yields the
    // property text "config:URI=x".
    if (url.toLowerCase().startsWith("jdbc:cdata:csv:") && url.length() > "jdbc:cdata:csv:".length()) {
      propertyStr = url.substring("jdbc:cdata:csv:".length());
    } else if (url.toLowerCase().startsWith("jdbc:csv:") && url.length() > "jdbc:csv:".length()) {
      propertyStr = url.substring("jdbc:csv:".length());
    }
    else {
      // The lower-cased copy is used only for matching product prefixes; this branch either
      // returns definitions or leaves propertyStr empty.
      String lcUrl = url.toLowerCase();
      // Uses the same starting index and the same two URL forms as acceptsURL.
      for (int i = 1; i < jdbcPrefixes.length; i++) {
        if (lcUrl.startsWith(jdbcPrefixes[i] + ":" + "jdbc:csv:") || lcUrl.startsWith(jdbcPrefixes[i] + ":" + "jdbc:cdata:csv:")) {
          // A product-prefixed URL returns the registry's definitions immediately. The caller's
          // Properties and any property text in the URL are not consulted.
          PropertyDefinitions pr = ProductRegistry.findDefinitions(jdbcPrefixes[i]);
          return readPropertyInfo(pr);
        }
      }
    }

    // Stays empty when the parse below is skipped, so every block then reads only from the
    // caller's Properties or its default.
    Hashtable parsedInfo = new Hashtable();
    // This test is case-sensitive, unlike the prefix tests above. "JDBC:CSV:URI=x" still sets
    // propertyStr, but its text is not parsed and no URL value reaches the list.
    if (url != null && (url.startsWith("jdbc:csv:") || url.startsWith("jdbc:cdata:csv:"))) {
      try {
        // The property text is opened as a stream through DriverUtils.openSource and parsed into a
        // Hashtable; any failure becomes an SQLException, and no partial list is returned.
        InputStream in = DriverUtils.openSource(propertyStr);
        parsedInfo = PropertyParser.parse(in);
      } catch (Exception e) {
        throw DriverUtils.toSqlException(e);
      }
    }

    // Keys are the parsed names with every space removed and then lowercased. The blocks below
    // look them up by the all-lowercase property name, so a parsed entry is matched whatever its
    // case. For example, "auth scheme" and "AuthScheme" both become "authscheme" and match.
    Hashtable nameToInfo = new Hashtable();
    Enumeration parsedKeys = parsedInfo.keys();
    while (parsedKeys.hasMoreElements()) {
      String parsedKey = (String) parsedKeys.nextElement();
      // Parsed values are cast to String and trimmed before being shown, so a URL value of " x "
      // appears as "x".
      String parsedValue = ((String) parsedInfo.get(parsedKey)).trim();
      // Each entry starts with the parsed spelling as its name, is not required, and has no
      // description or choices. The matching block below overwrites all of these and keeps only
      // the value. Parsed names that match no block are left out of the result.
      nameToInfo.put(parsedKey.replace(" ", "").toLowerCase(), new PropertyInfo(parsedKey, parsedValue, false, null, null));
    }

    // The result keeps the order in which the blocks append, so tools list the properties in this
    // fixed order.
    List driverPropertyInfos = new ArrayList();
    
    // These locals are reassigned by every block and carry nothing from one block to the next.
    // choices is an Object, so each block casts it back to String[].
    PropertyInfo propertyInfo;
    String name = "";
    String description = "";
    String value = "";    
    Object choices = null;
    String key = "";
    boolean required = false;
    
    // Every block follows one pattern. The caller's Properties is read under the all-lowercase
    // name, so a caller key spelled "AuthScheme" is not found and the fallback string is shown
    // instead. A value parsed from the URL takes precedence by reusing its entry. AuthScheme falls
    // back to "NONE", the last of 31 choices; the list holds both "None" and "NONE".
    name = "AuthScheme";
    description = "The type of authentication to use when connecting to remote services.";
    value = properties.getProperty("authscheme", "NONE").toString();
    // Any split that yields exactly one element becomes null in the tests below. That covers
    // "".split(","), which returns one empty string and is used for free-text properties; lists of
    // two or more entries are kept as arrays.
    choices = "AwsRootKeys,AwsEC2Roles,AwsIAMRoles,ADFS,Okta,PingFederate,AwsTempCredentials,AwsCredentialsFile,AzureAD,Keycloak,EKSPodIdentity,AzureMSI,AzureServicePrincipal,AzureServicePrincipalCert,AccessKey,AzureStorageSAS,IAMSecretKey,OAuth,Basic,NTLM,OneLogin,SFTP,None,Negotiate,OAuthClient,OAuthJWT,OAuthPKCE,GCPInstanceAccount,Digest,OAuthPassword,NONE".split(",");
    required = false;
    key = name.toLowerCase();
    // When the URL supplied "authscheme", that entry is updated in place and its URL value is
    // shown instead of the Properties value or the fallback.
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      // Otherwise a new entry carries the value from the caller's Properties, or "NONE" when that
      // key is absent.
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AccessKey is free text: its fallback is the empty string and its choices end up null. It is
    // reported as not required.
    name = "AccessKey";
    description = "The access key used to authenticate to CSV. This value is accessible from your security credentials page.";
    value = properties.getProperty("accesskey", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SecretKey follows the same free-text pattern as AccessKey, with an empty fallback string, no
    // choices and required false.
    name = "SecretKey";
    description = "Your account secret key. This value is accessible from your security credentials page.";
    value = properties.getProperty("secretkey", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ApiKey is optional free text read from the caller key "apikey"; a caller spelling such as
    // "ApiKey" is not matched by this lookup.
    name = "ApiKey";
    description = "The API Key used to identify the user to IBM Cloud.";
    value = properties.getProperty("apikey", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // User is one of the blocks marked required, with an empty fallback. The conversion loop at
    // the end adds a trailing space to its output name.
    name = "User";
    description = "Specifies the user account that the provider uses to authenticate.";
    value = properties.getProperty("user", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Password is also required with an empty fallback, and its output name likewise gains a
    // trailing space at the end.
    name = "Password";
    description = "Specifies the password used to authenticate the user.";
    value = properties.getProperty("password", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SharePointEdition is marked required whatever ConnectionType holds. Its fallback
    // "SharePointOnline" is the first of two choices.
    name = "SharePointEdition";
    description = "The edition of SharePoint being used. Set either SharePointOnline or SharePointOnPremise.";
    value = properties.getProperty("sharepointedition", "SharePointOnline").toString();
    choices = "SharePointOnline,SharePointOnPremise".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ImpersonateUserMode falls back to "User", the first of its two choices "User" and "Admin".
    name = "ImpersonateUserMode";
    description = "Specify the type of the user impersonation. It should be whether the User mode or the Admin mode.";
    value = properties.getProperty("impersonateusermode", "User").toString();
    choices = "User,Admin".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ConnectionType falls back to "Local", the first of 24 choices. The split is on commas only,
    // so multi-word entries such as "Azure Files" stay whole.
    name = "ConnectionType";
    description = "Specifies the file storage service, server, or file access protocol through which your CSV files are stored and retreived.";
    value = properties.getProperty("connectiontype", "Local").toString();
    choices = "Local,Amazon S3,Azure Blob Storage,Azure Data Lake Storage Gen2,Azure Data Lake Storage Gen2 SSL,Azure Files,Box,Dropbox,FTP,FTPS,Google Cloud Storage,Google Drive,HDFS,HDFS Secure,HTTP,HTTPS,IBM Object Storage Source,OneDrive,OneLake,Oracle Cloud Storage,SFTP,SharePoint GRAPH,SharePoint SOAP,SharePoint REST V1".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // URI is optional free text with an empty fallback, read under the key "uri"; it is not marked
    // required here.
    name = "URI";
    description = "The Uniform Resource Identifier (URI) for the CSV resource location.";
    value = properties.getProperty("uri", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Region is free text with an empty fallback and no choice list, unlike AWSRegion further
    // down, which has a fixed list.
    name = "Region";
    description = "The hosting region for your S3-like Web Services.";
    value = properties.getProperty("region", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OracleNamespace is optional free text with an empty fallback.
    name = "OracleNamespace";
    description = "The Oracle Cloud Object Storage namespace to use.";
    value = properties.getProperty("oraclenamespace", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // StorageBaseURL is optional free text; the fallback is an empty string, not a URL.
    name = "StorageBaseURL";
    description = "Specifies the URL of a cloud storage service provider.";
    value = properties.getProperty("storagebaseurl", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SimpleUploadLimit has an empty fallback. The value is reported as text and is not parsed as
    // a byte count here.
    name = "SimpleUploadLimit";
    description = "This setting specifies the threshold, in bytes, above which the provider will choose to perform a multipart upload rather than uploading everything in one request.";
    value = properties.getProperty("simpleuploadlimit", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // UseVirtualHosting falls back to the string "true". With null choices it is shown as free
    // text rather than as a boolean pick-list.
    name = "UseVirtualHosting";
    description = "If true (default), buckets will be referenced in the request using the hosted-style request: http://yourbucket.s3.amazonaws.com/yourobject. If set to false, the bean will use the path-style request: http://s3.amazonaws.com/yourbucket/yourobject. Note that this property will be set to false, in case of an S3 based custom service when the CustomURL is specified.";
    value = properties.getProperty("usevirtualhosting", "true").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // TestConnectionBehavior falls back to "LIST_OR_READ_FILES", the last of five choices.
    name = "TestConnectionBehavior";
    description = "Specifies the behavior of the test connection operation.";
    value = properties.getProperty("testconnectionbehavior", "LIST_OR_READ_FILES").toString();
    choices = "READ_FILE,LIST_FILES,NO_OPERATION,AUTHENTICATE,LIST_OR_READ_FILES".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // UseLakeFormation falls back to the lower-case string "false" and has no choice list.
    name = "UseLakeFormation";
    description = "When this property is set to true, AWSLakeFormation service will be used to retrieve temporary credentials, which enforce access policies against the user based on the configured IAM role. The service can be used when authenticating through Okta, ADFS, AzureAD, PingFederate, while providing a SAML assertion.";
    value = properties.getProperty("uselakeformation", "false").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSAccessKey is marked required with an empty fallback, whichever AuthScheme or
    // ConnectionType is in effect.
    name = "AWSAccessKey";
    description = "Specifies your AWS account access key. This value is accessible from your AWS security credentials page.";
    value = properties.getProperty("awsaccesskey", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSSecretKey is required with an empty fallback, paired in the list order with AWSAccessKey
    // just above.
    name = "AWSSecretKey";
    description = "Your AWS account secret key. This value is accessible from your AWS security credentials page.";
    value = properties.getProperty("awssecretkey", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSRoleARN is required with an empty fallback. The value is reported as one string even
    // though it may list several roles.
    name = "AWSRoleARN";
    description = "The Amazon Resource Name of the role to use when authenticating. Multiple roles can be specified separated by semicolons for role chaining.";
    value = properties.getProperty("awsrolearn", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSPrincipalARN is optional, unlike the neighbouring ARN block above, and has an empty
    // fallback.
    name = "AWSPrincipalARN";
    description = "The ARN of the SAML Identity provider in your AWS account.";
    value = properties.getProperty("awsprincipalarn", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSRegion is required and falls back to "NORTHERNVIRGINIA", the second of 44 choices.
    name = "AWSRegion";
    description = "The hosting region for your Amazon Web Services.";
    value = properties.getProperty("awsregion", "NORTHERNVIRGINIA").toString();
    choices = "OHIO,NORTHERNVIRGINIA,NORTHERNCALIFORNIA,OREGON,CAPETOWN,HONGKONG,TAIPEI,HYDERABAD,JAKARTA,MALAYSIA,MELBOURNE,MUMBAI,NEWZEALAND,OSAKA,SEOUL,SINGAPORE,SYDNEY,THAILAND,TOKYO,CENTRAL,CALGARY,BEIJING,NINGXIA,FRANKFURT,IRELAND,LONDON,MILAN,PARIS,SPAIN,STOCKHOLM,ZURICH,TELAVIV,MEXICOCENTRAL,BAHRAIN,UAE,SAOPAULO,GOVCLOUDEAST,GOVCLOUDWEST,ISOLATEDUSEAST,ISOLATEDUSEASTB,ISOLATEDUSEASTF,ISOLATEDUSSOUTHF,ISOLATEDUSWEST,ISOLATEDEUWEST".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSCredentialsFile is optional free text holding a path, with an empty fallback.
    name = "AWSCredentialsFile";
    description = "The path to the AWS Credentials File to be used for authentication.";
    value = properties.getProperty("awscredentialsfile", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSCredentialsFileProfile falls back to the literal "default" rather than an empty string.
    name = "AWSCredentialsFileProfile";
    description = "The name of the profile to be used from the supplied AWSCredentialsFile.";
    value = properties.getProperty("awscredentialsfileprofile", "default").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSSessionToken is optional free text with an empty fallback.
    name = "AWSSessionToken";
    description = "Your AWS session token.";
    value = properties.getProperty("awssessiontoken", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSExternalId is marked required with an empty fallback.
    name = "AWSExternalId";
    description = "A unique identifier that might be required when you assume a role in another account.";
    value = properties.getProperty("awsexternalid", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // MFASerialNumber is optional free text with an empty fallback.
    name = "MFASerialNumber";
    description = "The serial number of the MFA device if one is being used.";
    value = properties.getProperty("mfaserialnumber", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // MFAToken is optional free text with an empty fallback.
    name = "MFAToken";
    description = "The temporary token available from your MFA device.";
    value = properties.getProperty("mfatoken", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CredentialsLocation falls back to a path that begins with the literal "%APPDATA%". The token
    // is shown unexpanded because this code does no substitution.
    name = "CredentialsLocation";
    description = "The location of the settings file where MFA credentials are saved.";
    value = properties.getProperty("credentialslocation", "%APPDATA%\\ExampleVendor\\CSV Data Provider\\CredentialsFile.txt").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // TemporaryTokenDuration is required and falls back to "3600", which is one hour if read in
    // seconds as its description says.
    name = "TemporaryTokenDuration";
    description = "The amount of time (in seconds) a temporary token will last.";
    value = properties.getProperty("temporarytokenduration", "3600").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSWebIdentityToken is optional free text with an empty fallback.
    name = "AWSWebIdentityToken";
    description = "The OAuth 2.0 access token or OpenID Connect ID token that is provided by an identity provider.";
    value = properties.getProperty("awswebidentitytoken", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ServerSideEncryption falls back to "OFF", the first of three choices; the other two choices
    // contain spaces and stay whole.
    name = "ServerSideEncryption";
    description = "When activated, file uploads into Amazon S3 buckets will be server-side encrypted.";
    value = properties.getProperty("serversideencryption", "OFF").toString();
    choices = "OFF,S3-Managed Keys,Key Management Service Keys".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSContainerCredentialsFullURI is optional free text with an empty fallback.
    name = "AWSContainerCredentialsFullURI";
    description = "The full URI of the container credential provider endpoint used by EKS Pod Identity.";
    value = properties.getProperty("awscontainercredentialsfulluri", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSContainerAuthorizationTokenFile is optional free text holding a path, with an empty
    // fallback.
    name = "AWSContainerAuthorizationTokenFile";
    description = "The path to a file containing the authorization token for the EKS Pod Identity credential provider.";
    value = properties.getProperty("awscontainerauthorizationtokenfile", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSEContext is optional free text. Its encoded content is reported as given and is not
    // decoded here.
    name = "SSEContext";
    description = "A BASE64-encoded UTF-8 string holding JSON which represents a string-string (key-value) map.";
    value = properties.getProperty("ssecontext", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSEEnableS3BucketKeys falls back to the lower-case string "false" and has no choice list.
    name = "SSEEnableS3BucketKeys";
    description = "Configuration to use an S3 Bucket Key at the object level when encrypting data with AWS KMS. Enabling this will reduce the cost of server-side encryption by lowering calls to AWS KMS.";
    value = properties.getProperty("sseenables3bucketkeys", "false").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSEKey is optional free text with an empty fallback.
    name = "SSEKey";
    description = "A symmetric encryption KeyManagementService key, that is used to protect the data when using ServerSideEncryption.";
    value = properties.getProperty("ssekey", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AzureStorageAccount is marked required with an empty fallback.
    name = "AzureStorageAccount";
    description = "The name of your Azure storage account.";
    value = properties.getProperty("azurestorageaccount", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AzureAccessKey is marked required with an empty fallback.
    name = "AzureAccessKey";
    description = "The storage key associated with your Azure account.";
    value = properties.getProperty("azureaccesskey", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AzureSharedAccessSignature is marked required with an empty fallback, like the two Azure
    // blocks before it.
    name = "AzureSharedAccessSignature";
    description = "A shared access key signature that may be used for authentication.";
    value = properties.getProperty("azuresharedaccesssignature", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AzureTenant is marked required with an empty fallback.
    name = "AzureTenant";
    description = "Identifies the CSV tenant being used to access data. Accepts either the tenant's domain name (for example, contoso.onmicrosoft.com ) or its directory (tenant) ID.";
    value = properties.getProperty("azuretenant", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AzureEnvironment falls back to "GLOBAL", the first of four choices.
    name = "AzureEnvironment";
    description = "Specifies the Azure network environment to which you will connect. Must be the same network to which your Azure account was added.";
    value = properties.getProperty("azureenvironment", "GLOBAL").toString();
    choices = "GLOBAL,CHINA,USGOVT,USGOVTDOD".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KeycloakRealmURL is marked required with an empty fallback.
    name = "KeycloakRealmURL";
    description = "Specifies the full URL to the Keycloak server including the specific realm used for authentication and authorization.";
    value = properties.getProperty("keycloakrealmurl", "").toString();
    choices = "".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSOLoginURL is optional free text with an empty fallback.
    name = "SSOLoginURL";
    description = "The identity provider's login URL.";
    value = properties.getProperty("ssologinurl", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSOProperties is shown as one string; the semicolon-separated parts are not split into
    // choices.
    name = "SSOProperties";
    description = "Additional properties required to connect to the identity provider, formatted as a semicolon-separated list.";
    value = properties.getProperty("ssoproperties", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSOExchangeURL is optional free text with an empty fallback.
    name = "SSOExchangeURL";
    description = "The URL used for consuming the SAML response and exchanging it for service specific credentials.";
    value = properties.getProperty("ssoexchangeurl", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthJWTCert is optional free text with an empty fallback.
    name = "OAuthJWTCert";
    description = "Supplies the name of the client certificate's JWT Certificate store.";
    value = properties.getProperty("oauthjwtcert", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthJWTCertType falls back to "USER", the first of 22 choices; the list adds four
    // JSON-related entries to the SSL client list further down.
    name = "OAuthJWTCertType";
    description = "Identifies the type of key store containing the JWT Certificate.";
    value = properties.getProperty("oauthjwtcerttype", "USER").toString();
    choices = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB,GOOGLEJSON,GOOGLEJSONBLOB,BOXJSON,BOXJSONBLOB".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthJWTCertPassword is optional free text with an empty fallback.
    name = "OAuthJWTCertPassword";
    description = "Provides the password for the OAuth JWT certificate used to access a password-protected certificate store. If the certificate store does not require a password, leave this property blank.";
    value = properties.getProperty("oauthjwtcertpassword", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthJWTCertSubject falls back to "*" rather than an empty string.
    name = "OAuthJWTCertSubject";
    description = "Identifies the subject of the OAuth JWT certificate used to locate a matching certificate in the store. Supports partial matches and the wildcard '*' to select the first certificate.";
    value = properties.getProperty("oauthjwtcertsubject", "*").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthJWTSubject is optional free text with an empty fallback.
    name = "OAuthJWTSubject";
    description = "The user subject for which the application is requesting delegated access.";
    value = properties.getProperty("oauthjwtsubject", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthJWTSubjectType falls back to "enterprise", the first of its two lower-case choices.
    name = "OAuthJWTSubjectType";
    description = "The SubType for the JWT authentication.";
    value = properties.getProperty("oauthjwtsubjecttype", "enterprise").toString();
    choices = "enterprise,user".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthJWTPublicKeyId is optional free text with an empty fallback.
    name = "OAuthJWTPublicKeyId";
    description = "The Id of the public key for JWT.";
    value = properties.getProperty("oauthjwtpublickeyid", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KerberosKDC is optional free text with an empty fallback.
    name = "KerberosKDC";
    description = "Identifies the Kerberos Key Distribution Center (KDC) service used to authenticate the user. (SPNEGO or Windows authentication only).";
    value = properties.getProperty("kerberoskdc", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KerberosRealm is optional free text with an empty fallback.
    name = "KerberosRealm";
    description = "Identifies the Kerberos Realm used to authenticate the user.";
    value = properties.getProperty("kerberosrealm", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KerberosSPN is optional free text with an empty fallback.
    name = "KerberosSPN";
    description = "Identifies the service principal name (SPN) for the Kerberos Domain Controller.";
    value = properties.getProperty("kerberosspn", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KerberosUser is optional free text with an empty fallback; the value is not checked against
    // the host/user@realm format here.
    name = "KerberosUser";
    description = "Confirms the principal name for the Kerberos Domain Controller, which uses the format host/user@realm.";
    value = properties.getProperty("kerberosuser", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KerberosKeytabFile is optional free text holding a path, with an empty fallback.
    name = "KerberosKeytabFile";
    description = "Identifies the Keytab file containing your pairs of Kerberos principals and encrypted keys.";
    value = properties.getProperty("kerberoskeytabfile", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KerberosServiceRealm is optional free text with an empty fallback.
    name = "KerberosServiceRealm";
    description = "Identifies the service's Kerberos realm. (Cross-realm authentication only).";
    value = properties.getProperty("kerberosservicerealm", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KerberosServiceKDC is optional free text with an empty fallback.
    name = "KerberosServiceKDC";
    description = "Identifies the service's Kerberos Key Distribution Center (KDC).";
    value = properties.getProperty("kerberosservicekdc", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // KerberosTicketCache is optional free text holding a path, with an empty fallback.
    name = "KerberosTicketCache";
    description = "Specifies the full file path to an MIT Kerberos credential cache file.";
    value = properties.getProperty("kerberosticketcache", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // InitiateOAuth falls back to "OFF", the first of three choices.
    name = "InitiateOAuth";
    description = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
    value = properties.getProperty("initiateoauth", "OFF").toString();
    choices = "OFF,REFRESH,GETANDREFRESH".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthVersion falls back to "2.0", the second of its two choices.
    name = "OAuthVersion";
    description = "Identifies the version of OAuth being used.";
    value = properties.getProperty("oauthversion", "2.0").toString();
    choices = "1.0,2.0".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthClientId is optional free text with an empty fallback.
    name = "OAuthClientId";
    description = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
    value = properties.getProperty("oauthclientid", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthClientSecret is optional free text with an empty fallback.
    name = "OAuthClientSecret";
    description = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
    value = properties.getProperty("oauthclientsecret", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthAccessToken is optional free text with an empty fallback.
    name = "OAuthAccessToken";
    description = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
    value = properties.getProperty("oauthaccesstoken", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthAccessTokenSecret is optional free text with an empty fallback.
    name = "OAuthAccessTokenSecret";
    description = "The OAuth access token secret for connecting using OAuth.";
    value = properties.getProperty("oauthaccesstokensecret", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SubjectId is optional free text with an empty fallback.
    name = "SubjectId";
    description = "The user subject for which the application is requesting delegated access.";
    value = properties.getProperty("subjectid", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SubjectType falls back to "enterprise", the first of its two choices, matching
    // OAuthJWTSubjectType.
    name = "SubjectType";
    description = "The Subject Type for the Client Credentials authentication.";
    value = properties.getProperty("subjecttype", "enterprise").toString();
    choices = "enterprise,user".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthSettingsLocation falls back to a path that starts with the unexpanded "%APPDATA%"
    // token.
    name = "OAuthSettingsLocation";
    description = "Specifies the location of the settings file where OAuth values are saved.";
    value = properties.getProperty("oauthsettingslocation", "%APPDATA%\\ExampleVendor\\CSV Data Provider\\OAuthSettings.txt").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CallbackURL is optional free text with an empty fallback.
    name = "CallbackURL";
    description = "Identifies the URL users return to after authenticating to CSV via OAuth (Custom OAuth applications only).";
    value = properties.getProperty("callbackurl", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Scope is optional free text with an empty fallback.
    name = "Scope";
    description = "Specifies the scope of the authenticating user's access to the application, to ensure they get appropriate access to data.  If a custom OAuth application is needed, this is generally specified at the time the application is created.";
    value = properties.getProperty("scope", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthPasswordGrantMode falls back to "Post", the first of its two choices.
    name = "OAuthPasswordGrantMode";
    description = "Specifies how the OAuth Client ID and Client Secret are sent to the authorization server.";
    value = properties.getProperty("oauthpasswordgrantmode", "Post").toString();
    choices = "Post,Basic".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthIncludeCallbackURL falls back to the string "true" and has no choice list.
    name = "OAuthIncludeCallbackURL";
    description = "Whether to include the callback URL in an access token request.";
    value = properties.getProperty("oauthincludecallbackurl", "true").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthAuthorizationURL is optional free text with an empty fallback.
    name = "OAuthAuthorizationURL";
    description = "The authorization URL for the OAuth service.";
    value = properties.getProperty("oauthauthorizationurl", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthAccessTokenURL is optional free text with an empty fallback.
    name = "OAuthAccessTokenURL";
    description = "The URL from which the OAuth access token is retrieved.";
    value = properties.getProperty("oauthaccesstokenurl", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthRefreshTokenURL is optional free text with an empty fallback.
    name = "OAuthRefreshTokenURL";
    description = "The URL to refresh the OAuth token from.";
    value = properties.getProperty("oauthrefreshtokenurl", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthRequestTokenURL is optional free text with an empty fallback.
    name = "OAuthRequestTokenURL";
    description = "The URL the service provides to retrieve request tokens from. This is required in OAuth 1.0.";
    value = properties.getProperty("oauthrequesttokenurl", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthVerifier is optional free text with an empty fallback.
    name = "OAuthVerifier";
    description = "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.";
    value = properties.getProperty("oauthverifier", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // PKCEVerifier is optional free text with an empty fallback.
    name = "PKCEVerifier";
    description = "The PKCE code verifier generated from executing the GetOAuthAuthorizationUrl stored procedure for PKCE authentication schemes.";
    value = properties.getProperty("pkceverifier", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AuthToken is optional free text with an empty fallback.
    name = "AuthToken";
    description = "The authentication token used to request and obtain the OAuth Access Token.";
    value = properties.getProperty("authtoken", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AuthKey is optional free text with an empty fallback.
    name = "AuthKey";
    description = "The authentication secret used to request and obtain the OAuth Access Token.";
    value = properties.getProperty("authkey", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthParams is shown as one comma-separated string. The commas sit in the value, not in the
    // choices, so the choices still end up null.
    name = "OAuthParams";
    description = "A comma-separated list of other parameters to submit in the request for the OAuth access token in the format paramname=value.";
    value = properties.getProperty("oauthparams", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthRefreshToken is optional free text with an empty fallback.
    name = "OAuthRefreshToken";
    description = "Specifies the OAuth refresh token used to request a new access token after the original has expired.";
    value = properties.getProperty("oauthrefreshtoken", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthExpiresIn has an empty fallback rather than a number of seconds.
    name = "OAuthExpiresIn";
    description = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
    value = properties.getProperty("oauthexpiresin", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // OAuthTokenTimestamp has an empty fallback and is shown as given.
    name = "OAuthTokenTimestamp";
    description = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
    value = properties.getProperty("oauthtokentimestamp", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSLClientCert is optional free text with an empty fallback.
    name = "SSLClientCert";
    description = "Specifies the TLS/SSL client certificate store for SSL Client Authentication (2-way SSL). This property works in conjunction with other SSL-related properties to establish a secure connection.";
    value = properties.getProperty("sslclientcert", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSLClientCertType falls back to "USER", the first of 18 choices.
    name = "SSLClientCertType";
    description = "Specifies the type of key store containing the TLS/SSL client certificate for SSL Client Authentication. Choose from a variety of key store formats depending on your platform and certificate source.";
    value = properties.getProperty("sslclientcerttype", "USER").toString();
    choices = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSLClientCertPassword is optional free text with an empty fallback.
    name = "SSLClientCertPassword";
    description = "Specifes the password required to access the TLS/SSL client certificate store. Use this property if the selected certificate store type requires a password for access.";
    value = properties.getProperty("sslclientcertpassword", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSLClientCertSubject falls back to "*". The commas in the description sit outside the
    // choices string, so the choices still end up null.
    name = "SSLClientCertSubject";
    description = "Specifes the subject of the TLS/SSL client certificate to locate it in the certificate store.  Use a comma-separated list of distinguished name fields, such as CN=www.server.com, C=US. The wildcard * selects the first certificate in the store.";
    value = properties.getProperty("sslclientcertsubject", "*").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSLMode is marked required and falls back to "AUTOMATIC", the first of four choices.
    name = "SSLMode";
    description = "The authentication mechanism to be used when connecting to the FTP or FTPS server.";
    value = properties.getProperty("sslmode", "AUTOMATIC").toString();
    choices = "AUTOMATIC,NONE,IMPLICIT,EXPLICIT".split(",");
    required = true;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSLServerCert is optional free text with an empty fallback.
    name = "SSLServerCert";
    description = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
    value = properties.getProperty("sslservercert", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSHAuthMode falls back to "Password", the second of three choices.
    name = "SSHAuthMode";
    description = "The authentication method used when establishing an SSH Tunnel to the service.";
    value = properties.getProperty("sshauthmode", "Password").toString();
    choices = "None,Password,Public_Key".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSHClientCert is optional free text with an empty fallback.
    name = "SSHClientCert";
    description = "A certificate to be used for authenticating the SSHUser.";
    value = properties.getProperty("sshclientcert", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSHClientCertPassword is optional free text with an empty fallback.
    name = "SSHClientCertPassword";
    description = "The password of the SSHClientCert key if it has one.";
    value = properties.getProperty("sshclientcertpassword", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSHClientCertSubject falls back to "*", like the other certificate subject blocks.
    name = "SSHClientCertSubject";
    description = "The subject of the SSH client certificate.";
    value = properties.getProperty("sshclientcertsubject", "*").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSHClientCertType falls back to "PEMKEY_FILE", the seventh of 12 choices, rather than to the
    // first entry as the other certificate types do.
    name = "SSHClientCertType";
    description = "The type of SSHClientCert private key.";
    value = properties.getProperty("sshclientcerttype", "PEMKEY_FILE").toString();
    choices = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PPKFILE,PPKBLOB,XMLFILE,XMLBLOB".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSHUser is optional free text with an empty fallback.
    name = "SSHUser";
    description = "The SSH user.";
    value = properties.getProperty("sshuser", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SSHPassword is optional free text with an empty fallback.
    name = "SSHPassword";
    description = "The SSH password.";
    value = properties.getProperty("sshpassword", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // FirewallAutoDetect falls back to the capitalized string "False"; the fallback strings for
    // boolean-like blocks differ in case and are shown as written.
    name = "FirewallAutoDetect";
    description = "TBD.";
    value = properties.getProperty("firewallautodetect", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // FirewallType falls back to "NONE", the first of four choices.
    name = "FirewallType";
    description = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
    value = properties.getProperty("firewalltype", "NONE").toString();
    choices = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // FirewallServer is optional free text with an empty fallback.
    name = "FirewallServer";
    description = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
    value = properties.getProperty("firewallserver", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // FirewallPort falls back to the string "0", not to an empty value.
    name = "FirewallPort";
    description = "Specifies the TCP port to be used for a proxy-based firewall.";
    value = properties.getProperty("firewallport", "0").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // FirewallUser is optional free text with an empty fallback.
    name = "FirewallUser";
    description = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
    value = properties.getProperty("firewalluser", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // FirewallPassword is optional free text with an empty fallback.
    name = "FirewallPassword";
    description = "Specifies the password of the user account authenticating to a proxy-based firewall.";
    value = properties.getProperty("firewallpassword", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ProxyAutoDetect falls back to "False" and has no choice list.
    name = "ProxyAutoDetect";
    description = "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
    value = properties.getProperty("proxyautodetect", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ProxyServer is optional free text with an empty fallback.
    name = "ProxyServer";
    description = "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
    value = properties.getProperty("proxyserver", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ProxyPort falls back to the string "80".
    name = "ProxyPort";
    description = "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
    value = properties.getProperty("proxyport", "80").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ProxyAuthScheme falls back to "BASIC", the first of five choices.
    name = "ProxyAuthScheme";
    description = "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
    value = properties.getProperty("proxyauthscheme", "BASIC").toString();
    choices = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ProxyUser is optional free text with an empty fallback.
    name = "ProxyUser";
    description = "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
    value = properties.getProperty("proxyuser", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ProxyPassword is optional free text with an empty fallback.
    name = "ProxyPassword";
    description = "Specifies the password of the user specified in the ProxyUser connection property.";
    value = properties.getProperty("proxypassword", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ProxySSLType falls back to "AUTO", the first of four choices.
    name = "ProxySSLType";
    description = "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
    value = properties.getProperty("proxyssltype", "AUTO").toString();
    choices = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ProxyExceptions is shown as one string, with the semicolon-separated hosts left unsplit.
    name = "ProxyExceptions";
    description = "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
    value = properties.getProperty("proxyexceptions", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // The display name is "Logfile", while the lookup key is "logfile"; the lookup is always the
    // lower-cased display name, whatever its casing.
    name = "Logfile";
    description = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
    value = properties.getProperty("logfile", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Verbosity falls back to the string "1". The 1 to 5 range in the description is not checked
    // here.
    name = "Verbosity";
    description = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
    value = properties.getProperty("verbosity", "1").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // LogModules is shown as one semicolon-separated string with an empty fallback.
    name = "LogModules";
    description = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
    value = properties.getProperty("logmodules", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // MaxLogFileSize falls back to the text "100MB" with its unit attached; no size parsing
    // happens here.
    name = "MaxLogFileSize";
    description = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
    value = properties.getProperty("maxlogfilesize", "100MB").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // MaxLogFileCount falls back to the string "-1".
    name = "MaxLogFileCount";
    description = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
    value = properties.getProperty("maxlogfilecount", "-1").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Location falls back to a schema folder path that starts with the unexpanded "%APPDATA%"
    // token.
    name = "Location";
    description = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
    value = properties.getProperty("location", "%APPDATA%\\ExampleVendor\\CSV Data Provider\\Schema").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // BrowsableSchemas takes a comma list as its value, but its choices string is empty, so tools
    // see free text.
    name = "BrowsableSchemas";
    description = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
    value = properties.getProperty("browsableschemas", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Tables is a free-text comma list with an empty fallback.
    name = "Tables";
    description = "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .";
    value = properties.getProperty("tables", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Views is a free-text comma list with an empty fallback.
    name = "Views";
    description = "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .";
    value = properties.getProperty("views", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SchemaIniLocation is optional free text holding a path, with an empty fallback.
    name = "SchemaIniLocation";
    description = "Specifies the path to the folder that contains the Schema.ini file.";
    value = properties.getProperty("schemainilocation", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AggregateFiles falls back to "False".
    name = "AggregateFiles";
    description = "Specifies whether the provider aggregates all files with the same schema in the specified folder into a single table called AggregatedFiles .";
    value = properties.getProperty("aggregatefiles", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // MetadataDiscoveryURI is optional free text with an empty fallback.
    name = "MetadataDiscoveryURI";
    description = "Specifies the file that the provider uses to determine the schema when aggregating multiple files into a single result set.";
    value = properties.getProperty("metadatadiscoveryuri", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // TypeDetectionScheme falls back to "RowScan", the second of three choices.
    name = "TypeDetectionScheme";
    description = "Specifies how the provider determines column data types when reading text files.";
    value = properties.getProperty("typedetectionscheme", "RowScan").toString();
    choices = "None,RowScan,ColumnCount".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ColumnCount falls back to the string "10".
    name = "ColumnCount";
    description = "Specifies the number of columns that the provider detects when dynamically determining table columns.";
    value = properties.getProperty("columncount", "10").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // RowScanDepth falls back to the string "100".
    name = "RowScanDepth";
    description = "Specifies the number of rows that the provider scans when dynamically determining table columns.";
    value = properties.getProperty("rowscandepth", "100").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AutoCache falls back to "False".
    name = "AutoCache";
    description = "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
    value = properties.getProperty("autocache", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CacheDriver is optional free text holding a class name, with an empty fallback.
    name = "CacheDriver";
    description = "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
    value = properties.getProperty("cachedriver", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CacheConnection is optional free text with an empty fallback.
    name = "CacheConnection";
    description = "Specifies the connection string for the specified cache database.";
    value = properties.getProperty("cacheconnection", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CacheLocation falls back to a folder path that starts with the unexpanded "%APPDATA%" token.
    name = "CacheLocation";
    description = "Specifies the path to the cache when caching to a file.";
    value = properties.getProperty("cachelocation", "%APPDATA%\\ExampleVendor\\CSV Data Provider").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CacheTolerance falls back to the string "600".
    name = "CacheTolerance";
    description = "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
    value = properties.getProperty("cachetolerance", "600").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Offline falls back to "False".
    name = "Offline";
    description = "Gets the data from the specified cache database instead of live CSV data.";
    value = properties.getProperty("offline", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CacheMetadata falls back to "False".
    name = "CacheMetadata";
    description = "Determines whether the provider caches table metadata to a file-based cache database.";
    value = properties.getProperty("cachemetadata", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // IncludeColumnHeaders falls back to "True", one of the few boolean-like blocks whose fallback
    // is true.
    name = "IncludeColumnHeaders";
    description = "Specifies whether the provider derives column names from the first row of each file.";
    value = properties.getProperty("includecolumnheaders", "True").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // The display name "FMT" is looked up as "fmt". It falls back to "CsvDelimited" but has no
    // choice list.
    name = "FMT";
    description = "Specifies the file format that the provider uses to parse all text files.";
    value = properties.getProperty("fmt", "CsvDelimited").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ExtendedProperties is optional free text with an empty fallback.
    name = "ExtendedProperties";
    description = "Specifies Microsoft Jet OLE DB 4.0-compatible extended properties that define the format of local text files.";
    value = properties.getProperty("extendedproperties", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // RowDelimiter has an empty fallback, so no delimiter is shown unless a caller or the URL sets
    // one.
    name = "RowDelimiter";
    description = "Specifies the character or sequence of characters that the provider uses to detect the end of a row in a text file.";
    value = properties.getProperty("rowdelimiter", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SkipTop falls back to the string "0".
    name = "SkipTop";
    description = "Specifies the number of rows that the provider skips from the top of the file before reading data.";
    value = properties.getProperty("skiptop", "0").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // IgnoreBlankRows falls back to the lower-case string "false".
    name = "IgnoreBlankRows";
    description = "Specifies whether the provider skips blank rows when reading data from text files.";
    value = properties.getProperty("ignoreblankrows", "false").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // IncludeEmptyHeaders falls back to "False".
    name = "IncludeEmptyHeaders";
    description = "Specifies whether the provider includes columns with empty header values when reading files that contain column headers.";
    value = properties.getProperty("includeemptyheaders", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // SkipHeaderComments falls back to "False".
    name = "SkipHeaderComments";
    description = "Specifies whether the provider skips comment rows at the top of a file.";
    value = properties.getProperty("skipheadercomments", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Charset falls back to "UTF-8" and has no choice list.
    name = "Charset";
    description = "Specifies the character set that the provider uses to encode and decode text data when reading from or writing to files.";
    value = properties.getProperty("charset", "UTF-8").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // QuoteEscapeCharacter has an empty fallback.
    name = "QuoteEscapeCharacter";
    description = "Determines the character which will be used to escape quotes.";
    value = properties.getProperty("quoteescapecharacter", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // QuoteCharacter has an empty fallback.
    name = "QuoteCharacter";
    description = "Determines the character which will be used to quote values in CSV file.";
    value = properties.getProperty("quotecharacter", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // TrimQuotedValues falls back to "False".
    name = "TrimQuotedValues";
    description = "Specifies whether the provider trims spaces inside quoted values when applying the TrimSpaces property.";
    value = properties.getProperty("trimquotedvalues", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // TrimSpaces falls back to "FALSE", the first of four choices, in upper case unlike the
    // boolean-like blocks around it.
    name = "TrimSpaces";
    description = "Specifies how the provider handles leading and trailing spaces in cell values.";
    value = properties.getProperty("trimspaces", "FALSE").toString();
    choices = "FALSE,TRUE,LEADING,TRAILING".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // PushEmptyValuesAsNull falls back to the lower-case string "false".
    name = "PushEmptyValuesAsNull";
    description = "Specifies whether empty values should be interpreted as empty strings or as NULL.";
    value = properties.getProperty("pushemptyvaluesasnull", "false").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // NullValues is a free-text comma list with an empty fallback.
    name = "NullValues";
    description = "A comma-separated list of values that are interpreted as null if they are found in the CSV file.";
    value = properties.getProperty("nullvalues", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // PathSeparator falls back to the single character "_".
    name = "PathSeparator";
    description = "Specifies the character that the provider uses to replace file path separators when generating table names.";
    value = properties.getProperty("pathseparator", "_").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // IgnoreIncompleteRows falls back to "FALSE", the first of four choices.
    name = "IgnoreIncompleteRows";
    description = "Specifies how the provider handles rows that do not match the expected structure based on the column headers. Requires IncludeColumnHeaders to be set to TRUE.";
    value = properties.getProperty("ignoreincompleterows", "FALSE").toString();
    choices = "FALSE,TRUE,EXTRA,MISSING".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // MaxCellLength falls back to the string "-1".
    name = "MaxCellLength";
    description = "Specifies the maximum number of characters that a cell can contain before its value is truncated.";
    value = properties.getProperty("maxcelllength", "-1").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // DateTimeFormat is optional free text with an empty fallback.
    name = "DateTimeFormat";
    description = "This setting specifies in which format the datetime values will be written to for CSV files.";
    value = properties.getProperty("datetimeformat", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSCertificate is optional free text with an empty fallback.
    name = "AWSCertificate";
    description = "The absolute path to the certificate file or the certificate content in PEM format encoded in base64.";
    value = properties.getProperty("awscertificate", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSCertificatePassword is optional free text with an empty fallback.
    name = "AWSCertificatePassword";
    description = "The password for the certificate if applicable, otherwise leave blank.";
    value = properties.getProperty("awscertificatepassword", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSCertificateType falls back to "PEM_FILE", the first of two choices.
    name = "AWSCertificateType";
    description = "The type of AWSCertificate .";
    value = properties.getProperty("awscertificatetype", "PEM_FILE").toString();
    choices = "PEM_FILE,PEM_BLOB".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSPrivateKey is optional free text with an empty fallback.
    name = "AWSPrivateKey";
    description = "The absolute path to the private key file or the private key content in PEM format encoded in base64.";
    value = properties.getProperty("awsprivatekey", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSPrivateKeyPassword is optional free text with an empty fallback.
    name = "AWSPrivateKeyPassword";
    description = "The password for the private key if it is encrypted, otherwise leave blank.";
    value = properties.getProperty("awsprivatekeypassword", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSPrivateKeyType uses the same two choices and the same "PEM_FILE" fallback as
    // AWSCertificateType.
    name = "AWSPrivateKeyType";
    description = "The type of AWSPrivateKey .";
    value = properties.getProperty("awsprivatekeytype", "PEM_FILE").toString();
    choices = "PEM_FILE,PEM_BLOB".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSProfileARN is optional free text with an empty fallback.
    name = "AWSProfileARN";
    description = "Profile to pull policies from.";
    value = properties.getProperty("awsprofilearn", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSSessionDuration falls back to "3600", the same string as TemporaryTokenDuration, but is
    // not marked required.
    name = "AWSSessionDuration";
    description = "Duration, in seconds, for the resulting session.";
    value = properties.getProperty("awssessionduration", "3600").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // AWSTrustAnchorARN is optional free text with an empty fallback.
    name = "AWSTrustAnchorARN";
    description = "Trust anchor to use for authentication.";
    value = properties.getProperty("awstrustanchorarn", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // BatchNamingConvention falls back to "Timestamp_BatchNumber", the first of two choices; the
    // underscores are part of the choice text.
    name = "BatchNamingConvention";
    description = "Specifies the naming convention that the provider uses for batch files. Requires InsertMode to be set to FilePerBatch.";
    value = properties.getProperty("batchnamingconvention", "Timestamp_BatchNumber").toString();
    choices = "Timestamp_BatchNumber,TableName_BatchNumber".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // BatchSize falls back to the string "0".
    name = "BatchSize";
    description = "Specifies the maximum number of rows included in each batch submitted during batch operations.";
    value = properties.getProperty("batchsize", "0").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ClientCulture is optional free text with an empty fallback.
    name = "ClientCulture";
    description = "This property can be used to specify the format of data (e.g., currency values) that is accepted by the client application.  This property can be used when the client application does not support the machine's culture settings. For example, Microsoft Access requires 'en-US'.";
    value = properties.getProperty("clientculture", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // The display name "ConnectionLifeTime" is looked up as "connectionlifetime". Its fallback is
    // "0".
    name = "ConnectionLifeTime";
    description = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
    value = properties.getProperty("connectionlifetime", "0").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ConnectOnOpen falls back to "False".
    name = "ConnectOnOpen";
    description = "Specifies whether the provider establishes a connection to CSV immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
    value = properties.getProperty("connectonopen", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CreateBatchFolder falls back to the lower-case string "true".
    name = "CreateBatchFolder";
    description = "Notes whether or not the provider creates a folder for storing batch files when InsertMode is set to FilePerBatch.";
    value = properties.getProperty("createbatchfolder", "true").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Culture is optional free text with an empty fallback.
    name = "Culture";
    description = "This setting can be used to specify culture settings that determine how the provider interprets certain data types that are passed into the provider. For example, setting Culture='de-DE' will output German formats even on an American machine.";
    value = properties.getProperty("culture", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CustomHeaders is optional free text with an empty fallback.
    name = "CustomHeaders";
    description = "Specifies additional HTTP headers to append to the request headers created from other properties, such as ContentType and From. Use this property to customize requests for specialized or nonstandard APIs.";
    value = properties.getProperty("customheaders", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // CustomURLParams is shown as one string. Its ampersand-separated pairs are not split.
    name = "CustomURLParams";
    description = "A string of custom URL parameters to be included with the HTTP request, in the form field1=value1&field2=value2&field3=value3.";
    value = properties.getProperty("customurlparams", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // DirectoryRetrievalDepth falls back to the string "-1".
    name = "DirectoryRetrievalDepth";
    description = "Limit the subfolders recursively scanned when IncludeSubdirectories is enabled.";
    value = properties.getProperty("directoryretrievaldepth", "-1").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ExcludeFileExtensions falls back to "False".
    name = "ExcludeFileExtensions";
    description = "Specifies whether the provider excludes file extensions from table names.";
    value = properties.getProperty("excludefileextensions", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ExcludeFiles is a free-text comma list with an empty fallback.
    name = "ExcludeFiles";
    description = "Comma-separated list of file extensions to exclude from the set of the files modeled as tables.";
    value = properties.getProperty("excludefiles", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // ExcludeStorageClasses is a free-text comma list with an empty fallback.
    name = "ExcludeStorageClasses";
    description = "A comma seperated list of storage classes to ignore.";
    value = properties.getProperty("excludestorageclasses", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // FolderId is optional free text with an empty fallback.
    name = "FolderId";
    description = "The ID of a folder in Google Drive. If set, the resource location specified by the URI is relative to the Folder ID for all operations.";
    value = properties.getProperty("folderid", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // GenerateSchemaFiles falls back to "Never", the first of four choices.
    name = "GenerateSchemaFiles";
    description = "Indicates the user preference as to when schemas should be generated and saved.";
    value = properties.getProperty("generateschemafiles", "Never").toString();
    choices = "Never,OnUse,OnStart,OnCreate".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // IncludeDropboxTeamResources falls back to "False".
    name = "IncludeDropboxTeamResources";
    description = "Indicates if you want to include Dropbox team files and folders.";
    value = properties.getProperty("includedropboxteamresources", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // The fallback "CSV,TXT,TAB" contains commas, but it is the value, not the choices string; the
    // choices still come from "".split(",") and end up null.
    name = "IncludeFiles";
    description = "Comma-separated list of file extensions to include into the set of the files modeled as tables.";
    value = properties.getProperty("includefiles", "CSV,TXT,TAB").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // IncludeItemsFromAllDrives falls back to "False".
    name = "IncludeItemsFromAllDrives";
    description = "Whether Google Drive shared drive items should be included in results. If not present or set to false, then shared drive items are not returned.";
    value = properties.getProperty("includeitemsfromalldrives", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // IncludeSubdirectories falls back to the lower-case string "false".
    name = "IncludeSubdirectories";
    description = "Whether to read files from nested folders. In the case of a name collision, table names are prefixed by the underscore-separated folder names.";
    value = properties.getProperty("includesubdirectories", "false").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // InsertMode falls back to "SingleFile", the second of its two choices.
    name = "InsertMode";
    description = "Specifies the mode for inserting data into CSV files.";
    value = properties.getProperty("insertmode", "SingleFile").toString();
    choices = "FilePerBatch,SingleFile".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // MaxRows falls back to the string "-1".
    name = "MaxRows";
    description = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
    value = properties.getProperty("maxrows", "-1").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Other is optional free text with an empty fallback.
    name = "Other";
    description = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
    value = properties.getProperty("other", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // The display name "Pagesize" is looked up as "pagesize". Its fallback is "5000".
    name = "Pagesize";
    description = "Specifies the maximum number of records per page the provider returns when requesting data from CSV.";
    value = properties.getProperty("pagesize", "5000").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // PoolIdleTimeout falls back to the string "60".
    name = "PoolIdleTimeout";
    description = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
    value = properties.getProperty("poolidletimeout", "60").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // PoolMaxSize falls back to the string "100".
    name = "PoolMaxSize";
    description = "Specifies the maximum number of connections allowed in the connection pool.";
    value = properties.getProperty("poolmaxsize", "100").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // PoolMinSize falls back to the string "1".
    name = "PoolMinSize";
    description = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
    value = properties.getProperty("poolminsize", "1").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // PoolWaitTime falls back to the string "60".
    name = "PoolWaitTime";
    description = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
    value = properties.getProperty("poolwaittime", "60").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // PseudoColumns is shown as one semicolon-separated string with an empty fallback.
    name = "PseudoColumns";
    description = "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.";
    value = properties.getProperty("pseudocolumns", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // The display name "Readonly" is looked up as "readonly". Its fallback is "false".
    name = "Readonly";
    description = "Toggles read-only access to CSV from the provider.";
    value = properties.getProperty("readonly", "false").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // The display name "RTK" is looked up as "rtk". The static runtimeKey is not consulted here,
    // so a key set only there is not shown in this list.
    name = "RTK";
    description = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
    value = properties.getProperty("rtk", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // Timeout falls back to the string "60".
    name = "Timeout";
    description = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
    value = properties.getProperty("timeout", "60").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // TruncateOnInserts falls back to "False".
    name = "TruncateOnInserts";
    description = "Specifies whether the provider truncates the target table before performing each batch insert operation.";
    value = properties.getProperty("truncateoninserts", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // UseConnectionPooling falls back to "False".
    name = "UseConnectionPooling";
    description = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
    value = properties.getProperty("useconnectionpooling", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // UserDefinedViews is optional free text holding a path, with an empty fallback.
    name = "UserDefinedViews";
    description = "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
    value = properties.getProperty("userdefinedviews", "").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);
    // UseRowNumbers is the last block, so it is the last entry in the returned array.
    name = "UseRowNumbers";
    description = "Specifies whether the provider generates a RowNumber column to identify records when no custom schema is defined.";
    value = properties.getProperty("userownumbers", "False").toString();
    choices = "".split(",");
    required = false;
    key = name.toLowerCase();
    if (nameToInfo.containsKey(key)) {
      propertyInfo = (PropertyInfo)nameToInfo.get(key);
      propertyInfo.description = description;
      propertyInfo.name = name;
      propertyInfo.required = required;
      propertyInfo.choices = (((String[])choices).length == 1 ? null : (String[])choices);
    } else {
      propertyInfo = new PropertyInfo(name, value, required, description, (((String[])choices).length == 1 ? null : (String[])choices));
    }
    driverPropertyInfos.add(propertyInfo);

    // A second pass converts each holder into a DriverPropertyInfo, in list order.
    List dpiList = new ArrayList();
    for (int i = 0; i < driverPropertyInfos.size(); i++) {
      propertyInfo = (PropertyInfo)driverPropertyInfos.get(i);
      String propertyName = propertyInfo.name;
      // The match ignores case, and only these two names are changed: "User" becomes "User " and
      // "Password" becomes "Password ". The holders keep their original names; only the output
      // name carries the space.
      if (propertyName.equalsIgnoreCase("user")) {
        propertyName = propertyName + " ";
      } else if (propertyName.equalsIgnoreCase("password")) {
        propertyName = propertyName + " ";
      }
      // The holder's choices are passed on as they are, either null or an array of two or more
      // entries.
      DriverPropertyInfo dpi = createPropertyInfo(propertyName, propertyInfo.value, propertyInfo.required, propertyInfo.description, propertyInfo.choices);
      dpiList.add(dpi);
    }
    
    // Passing a zero-length array makes toArray allocate a result of the exact size.
    return (DriverPropertyInfo[])dpiList.toArray(new DriverPropertyInfo[0]);
  }

  /**
   * Nothing in the loop body advances pr; pr.hasNextDefinition() moves it to the next definition.
   * Entries are reported in the order the definitions yield them.
   */
  private DriverPropertyInfo[] readPropertyInfo(PropertyDefinitions pr) {
    // Builds the product list straight from the registry definitions. Field 0 is the name, field 3
    // the value, field 4 the choices text, field 5 the description and field 6 the required flag.
    List props = new ArrayList();
    while (pr.hasNextDefinition()) {
        // The choices text is split only when it contains a comma. "A,B" becomes {"A","B"}, while
        // "A" or "" becomes null, matching the one-element rule used by the hand-built blocks.
        String choicesSTR = pr.getField(4);
        // Required is true only when field 6 equals "true" ignoring case; any other text,
        // including an empty field, gives false.
        props.add(createPropertyInfo(pr.getField(0), pr.getField(3), pr.getField(6).equalsIgnoreCase("true") ? true : false, pr.getField(5), choicesSTR.indexOf(",") > -1 ? choicesSTR.split(",") : null));

    }
    // The array keeps the order in which the definitions were read.
    return (DriverPropertyInfo[])props.toArray(new DriverPropertyInfo[props.size()]);

  }

  /**
  * This method adds a property into hashtable
  */
  private static void addProperty(Hashtable table, String key, Properties properties, String name, String defaultValue) {
    // Reads the value by the lower-cased name and writes it under that same name. The branch order
    // matters. Names that SettingsReader.isSetting accepts under "CustomizedLog" are copied as raw
    // objects and never get a default. InputStream values stay as streams. Anything else is stored
    // as its toString, or as the default when the value is absent and the default is non-null. For
    // example, an absent name with default "x" stores "x", and with a null default stores nothing.
    Object value = properties.get(name);
    // This check runs before the InputStream test, so for these names even a stream value goes
    // through the containsKey test instead.
    if (SettingsReader.isSetting("CustomizedLog", name)) {
      if (properties.containsKey(name)) {
        table.put(name, value);
      }
    } else if (value instanceof InputStream) {
      table.put(name, value);
    } else {
      // containsKey rather than a null check decides presence. An absent name leaves value null,
      // and the default branch is used instead of calling toString on it.
      if (properties.containsKey(name)) {
        table.put(name, value.toString());
      } else if (defaultValue != null) {
        table.put(name, defaultValue);
      }
    }
  }

  /**
   * Applies the same InputStream rule as addProperty, without defaults or the CustomizedLog
   * branch. connect only passes values it has just read from tempInfo, and a Properties table
   * never holds null, so toString always has an object to work on.
   */
  private static void putProperty(Hashtable table, String name, Object value) {
    if (value instanceof InputStream) {
      table.put(name, value);
    } else {
      table.put(name, value.toString());
    }
  }

  /**
   * Builds the DriverPropertyInfo with a null value, then fills every field. A null value stays
   * null, and the choices array is assigned directly, so the result shares it with the holder.
   */
  private DriverPropertyInfo createPropertyInfo(String name, String value, boolean required, String description, String[] options) {
    DriverPropertyInfo dpi = new DriverPropertyInfo(name, null);
    dpi.value = value != null ? value.toString() : null;
    dpi.required = required;
    dpi.description = description;
    dpi.choices = options;

    return dpi;
  }

  @Override
  public boolean jdbcCompliant() {
    // Reporting false declares that the driver does not claim full JDBC compliance to tools that
    // check this flag.
    return false;
  }

  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    // Callers asking for the parent logger always get SQLFeatureNotSupportedException instead of a
    // Logger.
    throw new SQLFeatureNotSupportedException("getParentLogger is not supported.");
  }

    /**
     * Gets the Drivers major version number
     */
    @Override
    public int getMajorVersion() {
        
            // The major version is fixed at 26; it is reported together with minor version 0
            // below.
            return 26;
        
    }

    /**
     * Gets the Drivers minor version number
     */
    @Override
    public int getMinorVersion() {
        
            // The minor version is fixed at 0, so tools see this driver as version 26.0.
            return 0;
        
    }

    
}
