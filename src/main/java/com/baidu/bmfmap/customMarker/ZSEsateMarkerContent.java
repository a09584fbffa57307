/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.bmfmap.customMarker;

public class ZSEsateMarkerContent {
}
