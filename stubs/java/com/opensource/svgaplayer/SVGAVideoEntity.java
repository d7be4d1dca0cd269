// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity, a parsed animation): not served; plain.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
