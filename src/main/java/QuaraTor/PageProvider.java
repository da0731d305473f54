package QuaraTor;

/** The number of the page a paged read is on, as text; null until a page is set. */
public class PageProvider {
  private String page;

  public String getPage() {
    return page;
  }

  public void setPage(String page) {
    this.page = page;
  }
}
