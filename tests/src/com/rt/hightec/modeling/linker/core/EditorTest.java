/*
 * Drives the LDF model editor inside the running workbench. Each test copies an example project
 * with Projects, opens its models/Debug.lm through open, and works on the tree viewer, the
 * property form beside it, the tooltip tables or one of the UI actions. It then checks the model
 * file on disk or the state of the viewer. The editor hands out only its viewer, so form and
 * controls find the remaining widgets by walking up and down the SWT hierarchy. closeEditors runs
 * after each test so that the next test opens a fresh editor without leftover edits.
 */
package com.rt.hightec.modeling.linker.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import LinkerModel.LinkerDescriptionFile;
import LinkerModel.OSection;

import com.rt.hightec.modeling.linker.core.commands.GenerateUIAction;
import com.rt.hightec.modeling.linker.core.commands.UpdateUIAction;
import com.rt.hightec.modeling.linker.core.editor.ComboViewerContentProvider;
import com.rt.hightec.modeling.linker.core.editor.LDFModelEditor;
import com.rt.hightec.modeling.linker.core.ui.action.GenerateLDFAction;
import com.rt.hightec.modeling.linker.core.ui.action.RefreshModelAction;
import com.rt.hightec.modeling.linker.core.ui.action.SortAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import memorydescription.MemoryRegionDescription;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class EditorTest {

	/**
	 * The one empty Action is passed as the IAction argument that the delegates' setActivePart,
	 * selectionChanged and run take. The generate and update tests read its enabled flag back
	 * after selectionChanged.
	 */
	private final IAction action = new Action() {
	};

	@AfterEach
	public void closeEditors() {
		// With false, dirty editors close without a save prompt and their edits are discarded, so
		// an editor left dirty by a failed assertion cannot block the next test with a dialog.
		page().closeAllEditors(false);
	}

	@Test
	public void editorShowsTheModelAndEditsTheSelectedObjectThroughTheCommandStack() throws Exception {
		LDFModelEditor editor = open(Projects.example("editor"));
		TreeViewer viewer = (TreeViewer) editor.getViewer();
		// The first top-level item is the LDF root, and its label is checked against the name the
		// example model carries.
		TreeItem root = viewer.getTree().getItem(0);
		assertEquals("Linker Description File Debug", root.getText());
		// The first deep output section of the normal data group is the one that the name field
		// must then show as ".data".
		OSection data = ((LinkerDescriptionFile) root.getData()).getOutput().getData().getNormal().getDeepOutputSection().get(0);
		viewer.setSelection(new StructuredSelection(data), true);

		// The property form is found as the nearest ScrolledForm ancestor of the tree; its
		// controls reflect the current selection.
		ScrolledForm form = form(viewer.getTree());
		List<Control> controls = controls(form);
		// controls lists widgets parent before children, so the first Text in that order is taken
		// to be the name field.
		Text name = (Text) controls.stream().filter(c -> c instanceof Text).findFirst().get();
		assertEquals(".data", name.getText());
		// The SWT.CHECK style bit separates check boxes from push buttons; exactly one boolean
		// field is expected for an output section.
		assertEquals(1, controls.stream().filter(c -> c instanceof Button && (c.getStyle() & SWT.CHECK) != 0).count());
		List<Combo> combos = controls.stream().filter(c -> c instanceof Combo).map(c -> (Combo) c).toList();
		assertEquals(2, combos.size(), "LMA and VMA");
		// The first combo must offer an empty entry plus region and alias names carrying their
		// "Region " and "Alias " prefixes. The item list is passed as the failure message.
		assertTrue(Arrays.asList(combos.get(0).getItems()).containsAll(Arrays.asList("", "Region PFLASH", "Alias RAM")), Arrays.toString(combos.get(0).getItems()));
		List<Object> proposals = new ArrayList<Object>(Arrays.asList(data.getRuntimeAddressVMA()));
		new ComboViewerContentProvider().getElements(proposals);
		// The first call's result is discarded, so this assertion sees a second call on the same
		// list. The provider must still return exactly two elements rather than adding another
		// empty entry each time.
		assertEquals(2, new ComboViewerContentProvider().getElements(proposals).length, "one empty entry on each refresh");

		// Typing in the field changes the model at once; the undo further down shows that the
		// change went through the editing domain's command stack.
		name.setText(".rodata");
		assertEquals(".rodata", data.getName());
		assertTrue(editor.isDirty());
		// A null progress monitor is passed. After the save the file on disk holds the new name
		// and the editor is no longer dirty.
		editor.doSave(null);
		assertTrue(Projects.read(editor.getFile().getProject(), "models/Debug.lm").contains("\".rodata\""));
		assertFalse(editor.isDirty());
		// Undo still works after saving, so saving does not flush the command stack.
		editor.getEditingDomain().getCommandStack().undo();
		assertEquals(".data", data.getName());

		// The name is cleared directly on the model. Running the form toolbar's Check action must
		// then put an ERROR message on the form.
		data.setName(null);
		check(form).run();
		assertEquals(IMessageProvider.ERROR, form.getMessageType());
	}

	@Test
	public void toolTipsListTheRowsOfTheHoveredItemSortThemAndSelectOnDoubleClick() throws Exception {
		TreeViewer viewer = (TreeViewer) open(Projects.example("tooltips")).getViewer();
		Tree tree = viewer.getTree();
		// The second top-level item holds the memory description whose regions the tooltip table
		// lists.
		TreeItem memory = tree.getItem(1);
		MemoryRegionDescription description = (MemoryRegionDescription) memory.getData();
		Table regions = hover(tree, memory);
		assertEquals("0X80200000", regions.getItem(0).getText(2), "end of PFLASH");
		// A synthetic Selection event on the header of column 0 sorts the rows by name, putting
		// CSA first; a second click reverses the order, putting PFLASH first.
		regions.getColumn(0).notifyListeners(SWT.Selection, new Event());
		assertEquals("CSA", regions.getItem(0).getText(0));
		regions.getColumn(0).notifyListeners(SWT.Selection, new Event());
		assertEquals("PFLASH", regions.getItem(0).getText(0));
		// DefaultSelection on the selected first row plays a double click, which must select that
		// same region object in the tree.
		regions.setSelection(0);
		regions.notifyListeners(SWT.DefaultSelection, new Event());
		assertSame(description.getMemory().get(0).getRegion().get(0), ((IStructuredSelection) viewer.getSelection()).getFirstElement());

		// Collapsing everything and then expanding only the code output group by one level fixes
		// which children of the root exist, so the indexes 0 and 3 below address known items.
		viewer.collapseAll();
		viewer.expandToLevel(((LinkerDescriptionFile) tree.getItem(0).getData()).getOutput().getCode(), 1);
		TreeItem ldf = tree.getItem(0);
		assertEquals("0X70018000", hover(tree, ldf.getItem(3)).getItem(0).getText(3), "alias RAM ends with DSPR");
		// Hovering the same item a second time must show the alias table again, with one row;
		// hover first moves the pointer away, which hides the open tooltip.
		assertEquals(1, hover(tree, ldf.getItem(3)).getItemCount(), "the alias table shows again after the pointer left the item");
		assertEquals(3, hover(tree, ldf.getItem(0)).getItemCount(), "output sections");
		assertEquals("code", hover(tree, ldf.getItem(0).getItem(0).getItem(0)).getItem(0).getText(0), "input entries of .text");
	}

	@Test
	public void refreshModelRunsTheUpdateOfTheSelectedObjectsProjectAndTheEditorShowsAndSavesItsResult() throws Exception {
		IProject project = Projects.example("refresh");
		// The Debug objects are built first, so the refresh has object files to add to the model.
		Projects.make(project, "Debug");
		LDFModelEditor editor = open(project);
		TreeViewer viewer = (TreeViewer) editor.getViewer();
		LinkerDescriptionFile ldf = (LinkerDescriptionFile) viewer.getTree().getItem(0).getData();
		// The viewer selects an output section, while the action gets the LDF itself through
		// selectionChanged; the refresh works on the project of whatever is selected.
		viewer.setSelection(new StructuredSelection(ldf.getOutput().getData().getNormal().getDeepOutputSection().get(0)), true);
		RefreshModelAction refresh = new RefreshModelAction();
		refresh.setActivePart(action, editor);
		refresh.selectionChanged(action, new StructuredSelection(ldf));
		// The refresh writes the model file itself, since the assertion reads the file without any
		// save by the editor.
		refresh.run(action);
		assertTrue(Projects.read(project, "models/Debug.lm").contains("src/main.o"));

		// The editor shows the refreshed model only after the event loop runs: its root data
		// becomes a different object, and the old ldf reference is no longer what the tree shows.
		Projects.waitUntil(() -> viewer.getTree().getItem(0).getData() != ldf);
		viewer.expandAll();
		// The root's third child lists the object files; one entry must end with the newly found
		// src/main.o.
		assertTrue(Arrays.stream(viewer.getTree().getItem(0).getItem(2).getItems()).anyMatch(item -> item.getText().endsWith("src/main.o")));
		// Only a visible Text is taken, because the form may also hold hidden text fields.
		Text name = (Text) controls(form(viewer.getTree())).stream().filter(c -> c instanceof Text && c.isVisible()).findFirst().get();
		name.setText(".rodata");
		editor.doSave(null);
		String saved = Projects.read(project, "models/Debug.lm");
		// The saved file must hold both the refreshed object file and the edited name, so saving
		// from the editor keeps the refresh's result.
		assertTrue(saved.contains("src/main.o") && saved.contains("\".rodata\""), saved);
	}

	@Test
	public void sortOrdersTheLdfByNameInTheFileAndOnScreen() throws Exception {
		IProject project = Projects.example("sort");
		LDFModelEditor editor = open(project);
		TreeViewer viewer = (TreeViewer) editor.getViewer();
		viewer.expandAll();
		SortAction sort = new SortAction();
		sort.setActivePart(action, editor);
		// The action's selection is the data of the root's second child, the group whose children
		// the last assertion checks.
		sort.selectionChanged(action, new StructuredSelection(viewer.getTree().getItem(0).getItem(1).getData()));
		sort.run(action);
		String saved = Projects.read(project, "models/Debug.lm");
		// Comparing the indexes of the closing tags proves the order .bss, then .data, then .text
		// in the saved file.
		assertTrue(saved.indexOf("\".bss\"/>") < saved.indexOf("\".data\"/>") && saved.indexOf("\".data\"/>") < saved.indexOf("\".text\"/>"), saved);
		TreeItem input = viewer.getTree().getItem(0).getItem(1);
		// The tree catches up with the sorted model only after the event loop runs, so the
		// children's labels are polled.
		Projects.waitUntil(() -> input.getItem(0).getText().endsWith(".bss") && input.getItem(2).getText().endsWith(".text"));
	}

	@Test
	public void activeLdfModelEditorIsTheActiveEditorOnlyWhenItIsAnLdfEditor() throws Exception {
		IProject project = Projects.example("active");
		assertSame(open(project), LDFCorePlugin.getActiveLDFModelEditor());
		IDE.openEditor(page(), project.getFile("src/main.c"), "org.eclipse.ui.DefaultTextEditor");
		// Once a plain text editor on src/main.c is active, the lookup must return null instead of
		// the LDF editor that is still open.
		assertNull(LDFCorePlugin.getActiveLDFModelEditor());
	}

	@Test
	public void generateActionIsEnabledForProjectsWithTheNatureAndGenerates() throws Exception {
		IProject project = Projects.example("generateui");
		open(project);
		GenerateUIAction generate = new GenerateUIAction();
		// An empty selection is enough: enablement follows from the project of the open LDF editor
		// and its nature.
		generate.selectionChanged(action, StructuredSelection.EMPTY);
		assertTrue(action.isEnabled());
		generate.run(action);
		assertTrue(project.getFile("ld/Debug.ld").exists());
		// After the nature is stripped, the same delegate must disable the action on its next
		// selection change.
		removeNature(project);
		generate.selectionChanged(action, StructuredSelection.EMPTY);
		assertFalse(action.isEnabled());
	}

	@Test
	public void updateActionIsEnabledForProjectsWithTheNatureAndUpdates() throws Exception {
		IProject project = Projects.example("updateui");
		Projects.make(project, "Debug");
		open(project);
		UpdateUIAction update = new UpdateUIAction();
		update.selectionChanged(action, StructuredSelection.EMPTY);
		assertTrue(action.isEnabled());
		update.run(action);
		assertTrue(Projects.read(project, "models/Debug.lm").contains("src/main.o"));
		removeNature(project);
		update.selectionChanged(action, StructuredSelection.EMPTY);
		assertFalse(action.isEnabled());
	}

	@Test
	public void generateLdfActionGeneratesFromTheSelectedModelFile() throws Exception {
		IProject project = Projects.example("generatelm");
		// With no editor open, the action has no model file to work from and must produce no
		// linker script.
		new GenerateLDFAction().run(action);
		assertFalse(project.getFile("ld/Release.ld").exists(), "no file selected");
		open(project);
		// Once Debug.lm is open in an editor, the action writes ld/Release.ld.
		new GenerateLDFAction().run(action);
		assertTrue(project.getFile("ld/Release.ld").exists());
	}

	private static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	private static LDFModelEditor open(IProject project) throws Exception {
		// The true flag activates the editor. The cast fails if the editor registered for .lm
		// files is not LDFModelEditor.
		return (LDFModelEditor) IDE.openEditor(page(), project.getFile("models/Debug.lm"), true);
	}

	private static void removeNature(IProject project) throws Exception {
		IProjectDescription description = project.getDescription();
		// An empty nature id array removes every nature; setDescription applies the change to the
		// project.
		description.setNatureIds(new String[0]);
		project.setDescription(description, null);
	}

	private static ScrolledForm form(Control control) {
		// Recursion follows the parent chain. If no ancestor is a ScrolledForm, getParent finally
		// returns null and the next call throws a NullPointerException.
		return control instanceof ScrolledForm ? (ScrolledForm) control : form(control.getParent());
	}

	/**
	 * Depth-first and pre-order: each child is listed before its own descendants, which gives
	 * "first Text" and "first Table" their meaning.
	 */
	private static List<Control> controls(Composite composite) {
		List<Control> controls = new ArrayList<Control>();
		for (Control child : composite.getChildren()) {
			controls.add(child);
			if (child instanceof Composite) {
				controls.addAll(controls((Composite) child));
			}
		}
		return controls;
	}

	private static IAction check(ScrolledForm form) {
		for (IContributionItem item : form.getToolBarManager().getItems()) {
			// Matches the toolbar action by its label text "Check"; contribution items of other
			// kinds are skipped.
			if (item instanceof ActionContributionItem && "Check".equals(((ActionContributionItem) item).getAction().getText())) {
				return ((ActionContributionItem) item).getAction();
			}
		}
		throw new AssertionError("no Check action");
	}

	/**
	 * Moves the pointer to the tree's top left corner, which hides a tooltip open over another item,
	 * hovers over the item and returns the table of the tooltip that shows.
	 */
	private static Table hover(Tree tree, TreeItem item) throws InterruptedException {
		tree.notifyListeners(SWT.MouseMove, new Event());
		Event event = new Event();
		// The item's bounds settle only after layout and scrolling, so the test waits until a
		// point two pixels inside the item hits that item in the tree.
		Projects.waitUntil(() -> tree.getItem(new Point(item.getBounds().x + 2, item.getBounds().y + 2)) == item);
		event.x = item.getBounds().x + 2;
		event.y = item.getBounds().y + 2;
		tree.notifyListeners(SWT.MouseHover, event);
		// The tooltip opens as a child shell of the tree's shell; the first visible child shell
		// that contains a Table is taken as the tooltip.
		for (Shell shell : tree.getShell().getShells()) {
			if (shell.isVisible()) {
				Table table = (Table) controls(shell).stream().filter(c -> c instanceof Table).findFirst().orElse(null);
				if (table != null) {
					return table;
				}
			}
		}
		throw new AssertionError("no tooltip over " + item.getText());
	}
}
