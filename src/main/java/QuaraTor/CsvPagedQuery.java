package QuaraTor;

import core.ColumnInfo;

/**
 * Reads CSV rows one page at a time, keeping the open cursor in the
 * session cache between calls.
 */
public class CsvPagedQuery extends QueryOperation implements RowListener, Operation {
  public CsvPagedQuery() {
	  super();
  }

	@Override
	public void execute(Session context) throws DataException {
		// prepare runs before anything below reads session, options or connection.
		prepare(context);

		ObjectCache cache = PropertyParser.getCache(session);

    boolean isPaged = SettingsReader.parseBoolean(options.get("EnablePaging"), false);
    PageBuffer qpb = (PageBuffer)session.getAttribute("QueryPageBuffer");
    // A page buffer in the session marks this call as a request for further chunks.
    boolean isFurtherChunks = (qpb != null);

    // Open cursors are cached per aggregate key
    String aggKey = SettingsReader.ifEmpty(options.get("@AggregateKey"), "");
    // For example, aggregate key "A1" gives "ITERATORA1", and no key gives "ITERATOR".
    String cacheKey = "ITERATOR" + aggKey;
    CursorHolder cs = (CursorHolder)cache.get(cacheKey);
    // A cached cursor is reused unless paging is on and this is the first chunk, which always
    // starts a fresh read.
    if ( cs != null && (!isPaged || isFurtherChunks) ) {
      drainPage(isFurtherChunks, cs.cursor, cache, cacheKey);
      return;
    }

    TableRef tbl = table.getTable();
    String catalog = SettingsReader.ifEmpty(session.getSetting("CatalogName"), connection.getCatalog());
    String schema = SettingsReader.ifEmpty(session.getSetting("SchemaName"), connection.getSchema());
    String tableName = tbl.getName();

    // Pass the column metadata to the read operation
    for (ColumnInfo column : PropertyParser.getColumns((MetadataSource) connection, catalog, schema, tableName)) {
      // The same option names are set once for each column.
      options.set("colname#", column.getName());
      options.set("datatype#", TypeNames.nameOf(column.getDataType()));
      options.set("internalname#", column.getAttribute("other:internalname"));
    }

    // Rows are pushed directly only when the query is neither paged nor fetching further chunks.
    options.set("pushrowsnext", SettingsReader.fromBoolean(!isPaged && !isFurtherChunks));
    options.set("ColumnsFromRSD", SettingsReader.fromBoolean(tableExists(connection, tableName)));

    options.set("URI", getOption("URI"));
		options.set("query:table", tbl.getSource().getText());

    if (table != null && table.getSelect() != null && table.getSelect().getCriteria() == null) {
      // A negative offset counts as 0: limit 10 with offset 5 gives 15, and with offset -1 gives
      // 10.
      int limit = table.getSelect().getRowLimit() + Math.max(table.getSelect().getRowOffset(), 0);
      options.set("limit", SettingsReader.fromInt(limit));
    }

    if (isFurtherChunks) {

    	// Page columns are filled only when there is no aggregate key.
    	if(SettingsReader.isEmpty(aggKey))
    		CsvPagedQuery.fillPageColumns(session, connection, table, pageSize);

    	SelectSpec cols = resolveColumnList(connection, table);
      // Without a select there is nothing to read, so the method returns.
      if (cols == null)
      {
    	  return;
      }
      for (ColumnRef col : cols.getColumns()) {
        options.set("pagecolumn#", col.getName());
      }
    }

    if (isPaged && !isFurtherChunks) {
      // Rows are delivered to this listener
  		session.execute("RSSBUS.CSVV3OPS.CSVREAD", options, this);
    } else {
      // Open a cursor, cache it and read the first page
      QueryCursor cursor = session.openCursor("RSSBUS.CSVV3OPS.CSVREAD", options);
      // The fetch size is five pages, for example 500 rows for a pageSize of 100.
      cursor.setFetchSize(pageSize * 5);
      cursor.setStep(1);
      // Defaults to 120 when neither the setting nor the option gives a value.
      cursor.setTimeout(SettingsReader.parseInt(getOption("Timeout"), 120));

      cs = new CursorHolder(cursor);
      // The cursor is cached before the first page is read, so a later call can resume from it.
      cache.put(cacheKey,  cs);

      drainPage(isFurtherChunks, cs.cursor, cache, cacheKey);
    }
	}

	private void drainPage(boolean isFurtherChunks, QueryCursor cursor, ObjectCache cache, String cacheKey) throws DataException {
		try {
			// Further chunks are pushed; a first chunk pulls at most one page.
			if(isFurtherChunks)
				pushRows(cursor);
			else
				pullRows(cursor);	
		} catch (Exception e) {
			// The cursor is unusable; evict it from the cache
			cache.remove(cacheKey);

			// The cursor is evicted before rethrowing, so the next execute opens a new one.
			throw ExceptionUtil.wrap(e);
		}
	}

	/** Pushes each row delivered by the read operation. */
	@Override
	public void onRecord(ResultRow row) throws DataException {
		session.pushRow();
	}

	/**
	 * Push path: rows are pushed to the session as they are read.
	 */
	private void pushRows(QueryCursor cursor) throws Exception {

	    String aggKey = SettingsReader.ifEmpty(options.get("@AggregateKey"), "");

	    if (SettingsReader.isEmpty(aggKey)) {
	      // Without an aggregate key: push one row and check whether more pages follow
	      boolean morePages = false;

	      if (cursor.next()) {
	        ResultRow first = cursor.current();
	        
	        session.pushRow();
	        // More pages exist only if the first row's RowsPushed is at least pageSize.
	        int previousCount =  SettingsReader.parseInt(first.get("RowsPushed"),0);
	        if (previousCount >= pageSize)
	        	morePages = true;
	      }

	      if (!morePages) {
	        // With no more pages, the cursor is advanced once more and the result is ignored.
	        cursor.next();
	      } else {
	        // Advance the page provider to the next page
		    	PageProvider provider = (PageProvider)this.session.getAttribute("pageprovider");
		    	if (provider != null) {
		    		// The page number increases by one; a missing or unset page counts as 1, so it
		    		// becomes "2".
		    		provider.setPage(SettingsReader.fromInt(SettingsReader.toInt(provider.getPage(), 1) + 1));
		    	}
        
	      }
	    } else {
	      // With an aggregate key: push every remaining row

	      while (cursor.next()) {
	        
	        ResultRow current = cursor.current();
	          // RowsPushed is copied to the output before each row is pushed.
	          session.setOutput( "RowsPushed", current.get("RowsPushed"));
	          session.pushRow();
	      }
	    }
	  }


	/**
	 * Pull path: writes up to one page of rows to the session.
	 */
	private void pullRows(QueryCursor cursor) throws DataException {
    int rowCounter = 0;

    // The pageSize check comes first, so no row beyond the page is consumed from the cursor.
    while (rowCounter < pageSize && cursor.next() ) {
      rowCounter++;  
      cursor.writeTo(session);
    }
	}

	/** Configures the query page buffer with the selected column names. */
	public static void fillPageColumns(Session session, ProviderConnection connection, Query table, int pageSize) throws DataException {
		PageBuffer qpb = (PageBuffer)session.getAttribute("QueryPageBuffer");
		
		// The buffer is configured at most once; later calls do nothing.
		if (qpb == null || qpb.isConfigured())
			return;
		
		SelectSpec cols = resolveColumnList(connection, table);
		if (cols == null)
		{
			return;
		}
		
		ColumnList iColumns = cols.getColumns();
		
		String[] pageColumnNames = new String[iColumns.size()];
		for (int i = 0; i < iColumns.size(); i++)
		{
			pageColumnNames[i] = iColumns.get(i).getName();
		}
		
		// The capacity is pageSize times the column count, for example 50 × 4 = 200.
		qpb.configure(pageSize * pageColumnNames.length, pageColumnNames);
	}
	
	/** Resolves the selected columns, expanding a select-all query first. */
	private static SelectSpec resolveColumnList(ProviderConnection connection, Query table) throws DataException {
		if (table == null || table.getSelect() == null)
			return null;
		SelectSpec cols = table.getSelect();
		if (cols.isSelectAll()) {
			try {
				// A select-all is expanded so that concrete column names can be listed.
				cols = QueryExpander.expand(table, connection).getSelect();
			} catch (Exception e) {
				throw ExceptionUtil.wrap(e);
			}
		}
		return cols;
	}

	public static boolean tableExists(ProviderConnection connection, String table) {
		if (connection == null || SettingsReader.isEmpty(table))
			return false;

		MetadataReader metadata = new MetadataReader(connection, null);
		try {
			// The table counts as existing only if at least one column is reported.
			ColumnInfo[] columns = metadata.getColumns(null, null, table, null);
			return (columns != null && columns.length > 0);
		} catch (Exception ignored) {
			// Treat a metadata failure as a missing table
			return false;
		}
	}


  /**
   * Gets a session setting, defaulting to the query's option.
   */
  private String getOption(String name) throws DataException {
    // A non-empty session setting overrides the query option.
    return SettingsReader.ifEmpty(session.getSetting(name), options.get(name)); 
  }

	@Override
	public String getDescription() {
		return null;
	}
}
