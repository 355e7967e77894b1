package cat.gencat.justicia.common.util;

/**
 * <p>Una regla de negoci no es compleix o la petició no és vàlida.</p>
 */
public class JusticiaBusinessException extends Exception {
	public JusticiaBusinessException(String message) {
		super(message);
	}
}
