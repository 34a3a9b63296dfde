package com.melnera.browser.view.resource;

/** A resource that a page loads, as Browser.BrowserListener.onLoadResource reports it. */
public class ResourceInfo {
}
