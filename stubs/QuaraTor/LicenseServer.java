package QuaraTor;

// Stands in for the vendor's licence server behind the op coreInstallLicense (the procedures
// SYS_ACTIVATELICENSE and SYS_INSTALLTRIALLICENSE), which would check a product key or register a
// trial and write a licence file to FileLocation. This stand-in refuses every request: it makes no
// key, writes no file and lets nothing pass.

/**
 * coreInstallLicense stand-in: reads what the caller asks for (a product key to activate, or a
 * trial for a name and email) and refuses it with the code "LicenseRefused".
 */
public class LicenseServer implements Operation {
  @Override
  public void execute(Session context) throws ProcessingException {
    PropertyBag input = context.getInput();
    String request = !SettingsReader.isEmpty(input.get("ProductKey"))
        ? "activation of product key '" + input.get("ProductKey") + "'"
        : "trial licence for " + input.get("Name") + " <" + input.get("Email") + ">";
    throw new ProcessingException("LicenseRefused", "The licence was refused: the licence server does not grant the "
        + request + "; no licence file was written to " + input.get("FileLocation") + ".");
  }
}
