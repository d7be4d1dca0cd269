// Stand-in for the AMap SDK (com.amap.api.col._3l, the source a track loader reads from): not served.
package com.amap.api.col._3l;

public class Ou3007_2 {
}
