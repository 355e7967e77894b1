package cat.gencat.justicia.common.util;

/**
 * <p>Error del sistema (base de dades); el contenidor desfà la transacció.</p>
 */
public class JusticiaSystemException extends RuntimeException {
	public JusticiaSystemException(Throwable cause) {
		super(cause);
	}
}
