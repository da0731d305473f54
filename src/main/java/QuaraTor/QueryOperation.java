package QuaraTor;

/**
 * Base of the operations that read a table for a query. prepare takes, from the session, the
 * options item, the provider connection, the query (the session attribute "query") and the page
 * size (the Pagesize setting).
 */
public abstract class QueryOperation implements Operation {
  protected Session session;
  protected PropertyBag options;
  protected ProviderConnection connection;
  protected Query table;
  protected int pageSize;

  public QueryOperation() {
  }

  protected void prepare(Session context) throws DataException {
    this.session = context;
    this.options = context.getInput();
    this.connection = context.getConnection();
    this.table = (Query) context.getAttribute("query");
    this.pageSize = Math.max(SettingsReader.parseInt(context.getSetting("Pagesize"), 5000), 1);
  }
}
