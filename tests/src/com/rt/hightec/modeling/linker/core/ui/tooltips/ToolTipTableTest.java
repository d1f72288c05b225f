/*
 * Tests the four region-table editing supports against the same rules. SUPPORTS builds each
 * support from a column and a TableViewer, and call creates a fresh support inside a temporary
 * Shell and invokes one of its declared methods by name through reflection. assertRule checks, for
 * every support, that the cell editor's validator accepts a valid text with null and rejects an
 * invalid one with a message that begins as given. The last test checks how the comparators order
 * rows.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import LinkerModel.impl.InputEntryImpl;
import LinkerModel.impl.OFileImpl;
import LinkerModel.impl.OSectionImpl;

import com.rt.hightec.modeling.linker.core.ui.tooltips.MemoryToolTipLabelProvider.Column;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import memorydescription.MemoryUnit;
import memorydescription.Region;
import memorydescription.impl.AliasImpl;
import memorydescription.impl.RegionImpl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * The region tables' edit supports, each rule checked in all four, and the comparators.
 */
public class ToolTipTableTest {

	/**
	 * Every support is built with the Column enum of the memory label provider.
	 */
	private static final List<BiFunction<Column, TableViewer, EditingSupport>> SUPPORTS = Arrays.asList(MemoryToolTipEditSupport::new,
			AliasToolTipEditSupport::new, OSectionToolTipEditSupport::new, InputEntryToolTipEditSupport::new);

	@Test
	public void emptyTextIsRejected() throws Exception {
		assertRule(Column.NAME, "PFLASH", "", "Empty fields are not allowed");
	}

	@Test
	public void attributesMustBeGnuLdMemoryAttributes() throws Exception {
		assertRule(Column.ATTR, "rw!x", "rq", "rq is no valid attribute list");
	}

	@Test
	public void beginMustBeAHexNumber() throws Exception {
		assertRule(Column.BEGIN, "0X0010", "0x10g", "0x10g is no valid hex address");
		// Both the "0X" prefix and bare hex digits are accepted; a non-hex character such as g or
		// z is rejected.
		assertRule(Column.BEGIN, "ff", "zz", "zz is no valid hex address");
	}

	@Test
	public void lengthMustBeAnInteger() throws Exception {
		// 4294967296 is 2^32, larger than the int maximum of 2147483647, so it must fail as an
		// integer.
		assertRule(Column.LENGTH, "64", "4294967296", "4294967296 is no valid integer");
	}

	@Test
	public void unitMustBeAMemoryUnit() throws Exception {
		assertRule(Column.UNIT, "K", "G", "G is not a valid unit");
	}

	@Test
	public void editsAreAppliedToTheRegion() throws Exception {
		for (BiFunction<Column, TableViewer, EditingSupport> support : SUPPORTS) {
			Region region = new RegionImpl();
			// Values are picked by column.ordinal(), so the array order must match the enum order
			// NAME, ATTR, LENGTH, UNIT, BEGIN.
			String[] values = { "CSA", "rw", "8", "M", "0x70018000" };
			for (Column column : new Column[] { Column.NAME, Column.ATTR, Column.LENGTH, Column.UNIT, Column.BEGIN }) {
				call(support, column, "setValue", region, values[column.ordinal()]);
			}
			// The text "8" must be stored as the integer 8, and "M" as MemoryUnit.M.
			assertEquals(Arrays.asList("CSA", "rw", 8, MemoryUnit.M, "0x70018000"),
					Arrays.asList(region.getName(), region.getAttributes(), region.getLength(), region.getLengthUnit(), region.getBegin()));
		}
	}

	@Test
	public void comparatorsSortRowsWithoutAValueLast() {
		Region region = new RegionImpl();
		// An alias without a region compared with one that has a region gives 1, so rows without a
		// value sort last. The output-section case passes the arguments in the other order and
		// expects -1.
		assertEquals(1, new AliasComperator(AliasToolTipLabelProvider.AliasColumn.NAME).compare(new AliasImpl(), with(new AliasImpl(), "region", region)));
		assertEquals(-1, new OSectionComparator(OSectionToolTipLabelProvider.OSectionColumn.LMA)
				.compare(with(new OSectionImpl(), "loadMachineAddressLMA", region), new OSectionImpl()));
		assertEquals(1, new InputEntryComparator(InputEntryToolTipLabelProvider.IEntryColumn.FILE)
				.compare(new InputEntryImpl(), with(new InputEntryImpl(), "objectFile", new OFileImpl())));
		Region r10 = new RegionImpl();
		region.setName("r2");
		r10.setName("r10");
		// "r2" must come before "r10": digit runs compare by number, whereas plain string order
		// would put "r10" first.
		assertTrue(new MemoryComparator(Column.NAME).compare(region, r10) < 0, "natural order");
	}

	private static EObject with(EObject object, String feature, Object value) {
		// Sets the feature by its name through EMF reflection and returns the same object, for use
		// inline.
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
		return object;
	}

	private static void assertRule(Column column, String valid, String invalid, String message) throws Exception {
		for (BiFunction<Column, TableViewer, EditingSupport> support : SUPPORTS) {
			// Casting null to Object passes one null argument to the varargs instead of a null
			// array.
			CellEditor editor = (CellEditor) call(support, column, "getCellEditor", (Object) null);
			assertNull(editor.getValidator().isValid(valid));
			String error = editor.getValidator().isValid(invalid);
			assertNotNull(error);
			assertTrue(error.startsWith(message), error);
		}
	}

	private static Object call(BiFunction<Column, TableViewer, EditingSupport> support, Column column, String name, Object... arguments)
			throws Exception {
		Shell shell = new Shell();
		try {
			EditingSupport editingSupport = support.apply(column, new TableViewer(shell));
			// Only methods the support class declares itself are searched, and the first with a
			// matching name is invoked.
			for (Method method : editingSupport.getClass().getDeclaredMethods()) {
				if (method.getName().equals(name)) {
					return method.invoke(editingSupport, arguments);
				}
			}
			throw new NoSuchMethodException(name);
		} finally {
			// The shell, and with it the viewer, is disposed after every single call, whether or
			// not the call succeeds.
			shell.dispose();
		}
	}
}
