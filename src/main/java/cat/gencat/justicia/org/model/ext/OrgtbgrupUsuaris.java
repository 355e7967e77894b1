/*
 * Group whose idSeccio becomes the section of procedures assigned to it.
 */
package cat.gencat.justicia.org.model.ext;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrgtbgrupUsuaris {
	private Long idGrup;
	private String nom;
	private Integer idPerfil;
	private Integer idSeccio;
}
