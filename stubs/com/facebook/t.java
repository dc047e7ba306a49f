// Stand-in for the Facebook SDK's login error.
package com.facebook;

public class t extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public t(String message) {
        super(message);
    }
}
