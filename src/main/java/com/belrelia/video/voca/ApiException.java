/*
 * Checked exception that TextFetcher throws on a null request URI, a non-200 status or an I/O
 * failure.
 */
package com.belrelia.video.voca;

public final class ApiException extends Exception {

  public ApiException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public ApiException(String detailMessage) {
    super(detailMessage);
  }

}
