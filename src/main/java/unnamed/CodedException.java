/*
 * Unchecked exception carrying a numeric code and a detail string; the detail also becomes the
 * message, but the setters change only the fields.
 */
package unnamed;

/**
 * A basic coded exception.
 */
public class CodedException extends RuntimeException {

  public int code;
  public String detail;

  public CodedException(int code, String detail) {
    super(detail);

    this.code = code;
    this.detail = detail;
  }

  public int getCode() {
    return code;
  }

  public String getDetail() {
    return detail;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }
}
