/*
 * Ant task that collects a list of directories and passes each one, with a compiled regular
 * expression, to UiDelegateAugmenter.process. The directories come from the classpath when one was
 * given as an attribute or nested element. Otherwise they are the base directories of the nested
 * filesets. An AugmentException from the augmenter is rethrown as a BuildException, which fails
 * the build.
 */
package org.jvnet.lafwidget.ant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;
import org.apache.tools.ant.types.Path;

/**
 * Ant integration for the {@link UiDelegateAugmenter}.
 */
public class AugmentTask extends Task {
	private String m_pattern;
	private boolean m_verbose;
	private Path m_classpath;
	private List m_fileSets;


	/**
	 * Creates new instance of this task.
	 */
	public AugmentTask() {
		super();
	}

	public void init() throws BuildException {
		super.init();
		
		// The fileset list is created here and not in the constructor, so addClassPathSet depends
		// on Ant having called init first.
		this.m_fileSets = new ArrayList();
	}

	private String[] getPaths() {
		String[] pathArray = null;
		// A classpath takes precedence: once it is set, nested filesets are not consulted at all.
		if (this.m_classpath != null) {
			pathArray = this.m_classpath.list();
		}
		else {
			pathArray = new String[this.m_fileSets.size()];
			for ( int i = 0; i < this.m_fileSets.size(); i++ ) {
				FileSet fileSet = (FileSet) this.m_fileSets.get(i);
				File directory = fileSet.getDir( getProject() );
				pathArray[i] = directory.getAbsolutePath();
			}
		}
		return pathArray;
	} 

	public void execute() throws BuildException {
		try {
			String[] pathArr = this.getPaths();
			
			UiDelegateAugmenter augmenter = new UiDelegateAugmenter();

			if (this.m_verbose) {
				augmenter.setVerbose(this.m_verbose);
			}

			// The pattern attribute must be set, because compile does not accept a null
			// expression.
			Pattern p = Pattern.compile(m_pattern);
			for (int i = 0; i < pathArr.length; i++) {
				augmenter.process(pathArr[i], new File(pathArr[i]), p);
			}
		} catch (AugmentException ae) {
			throw new BuildException(ae);
		}
	}

	public void addClassPathSet(FileSet fSet) {
		this.m_fileSets.add(fSet);
	}

	public Path getClasspath() {
		return m_classpath;
	}

	/**
	 * Repeated classpath attributes accumulate, with each later path appended to the first one.
	 */
	public void setClasspath(Path classpath) {
		if (m_classpath == null) {
			m_classpath = classpath;
		} else {
			m_classpath.append(classpath);
		}
	}

	public Path createClasspath() {
		if (m_classpath == null) {
			m_classpath = new Path(getProject());
		}
		return m_classpath;
	}

	public void setPattern(String pattern) {
		m_pattern = pattern;
	}

	public void setVerbose(boolean verbose) {
		m_verbose = verbose;
	}

}
