// Bukkit API stand-in.
package org.bukkit;

/**
 * Only four of Bukkit's materials.
 */
public enum Material { BEDROCK, DIAMOND, DIRT, STONE }
