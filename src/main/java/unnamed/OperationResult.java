/*
 * Pairs a status code, which counts as success only when it is 0, with an enabled flag.
 */
package unnamed;

public class OperationResult {
  public int code;
  public boolean enabled = false;

  public OperationResult(int code, boolean enabled) {
    this.code = code;
    this.enabled = enabled;
  }

  public boolean isSuccess() {
    return code == 0;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
