/*
 * Subclasses AndroidX FileProvider unchanged, which gives the app its own provider class.
 */
package com.norladex.cloudCommunity;

public class GenericFileProvider extends androidx.core.content.FileProvider {
}
