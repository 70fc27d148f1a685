/*
 * Declares an empty class with no fields or methods.
 */
package com.dralevel.ta.reporting.profiles;

public class ProfilesTemplate
{
}
