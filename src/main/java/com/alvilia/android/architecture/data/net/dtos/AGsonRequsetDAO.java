/*
 * Empty abstract type that declares no fields or methods of its own.
 */
package com.alvilia.android.architecture.data.net.dtos;

public abstract class AGsonRequsetDAO {
}
