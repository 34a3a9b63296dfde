/*
 * Contract for objects that serialize themselves to JSON text and back, and that report a version
 * and an entity name.
 */
package com.fenvemex.hsbb.common.request;

public interface JsonSerializable {

	public String serialize();
	public boolean deserialize(String jsonString);
	public int getVersion();
	public void versionUpgrade(int version, String jsonAll);
	public String getEntity();
}
