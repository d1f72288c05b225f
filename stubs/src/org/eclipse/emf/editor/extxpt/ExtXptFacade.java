/*
 * Stand-in for the form editor library's extension facade (the library is not served here). The
 * library lets model extensions add proposals and checks through it; there are none here, so
 * proposals and checks come from the model alone.
 */
package org.eclipse.emf.editor.extxpt;

public class ExtXptFacade {
}
