/*
 * Declares a no-argument execute method whose body is empty, so calling it has no effect.
 */
package com.valtefen.tdod.procedures;

public class GetIncantationProcedure {
	public static void execute() {
    
	}
}
