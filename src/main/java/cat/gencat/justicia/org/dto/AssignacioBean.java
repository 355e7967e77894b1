/*
 * Procedure id, section and user returned by obtenirUsuariProcediment.
 */
package cat.gencat.justicia.org.dto;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class AssignacioBean {
	private Long idProcediment;
	private Integer idSeccio;
	private String codiUsuari;
}
