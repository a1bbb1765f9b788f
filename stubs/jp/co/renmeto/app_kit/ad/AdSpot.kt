// Stand-in for the company ad kit's ad spot (jp.co.renmeto.app_kit, not served): a named place
// for ads and whether it is switched on. No ad network can be reached here, so a spot's ads
// never load.
package jp.co.renmeto.app_kit.ad

class AdSpot(val name: String, val enabled: Boolean)
