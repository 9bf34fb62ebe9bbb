/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oix.oixs;

/**
 * Texts of the XML files the installer framework writes.
 */
public class OixsXMLConstants
{
   /** The header comment of a generated file; {0} is the year. */
   public static final String HEADER_EX = "<!-- Copyright (c) {0,number,#}. All rights reserved. -->";
}
