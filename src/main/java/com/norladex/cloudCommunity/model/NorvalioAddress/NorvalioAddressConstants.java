/*
 * Holds mutable key strings for an address and a contact address.
 */
package com.norladex.cloudCommunity.model.NorvalioAddress;

public class NorvalioAddressConstants {
    public static String ADDRESS = "address";
    public static String CONTACT_ADDRESS = "contactAddress";
}
