/*
 * Implements CookieManagerFacade with set, add, clear and flush calls that do nothing, and a
 * getCookies that returns the same fixed non-empty cookie string for any URL.
 */
package uk.co.quarator.iDAuth.v5.refresh;

import uk.co.quarator.iDAuth.cookies.CookieManagerFacade;

public class MockCookieManagerFacade implements CookieManagerFacade {
    @Override
    public void setCookie(String url, String cookie, String domain) {

    }

    @Override
    public String getCookies(String url) {
        // The url argument is ignored.
        String mockedCookies =  "ckns_id=blah; ckns_idtkn=blah; ckns_atkn=blah; ckpf_sylphid=blah; ckns_rtkn=blah";
        return mockedCookies;
    }

    @Override
    public void addCookies(String url, String cookies) {

    }

    @Override
    public void clearCookies() {

    }

    @Override
    public void flush() {

    }
}
